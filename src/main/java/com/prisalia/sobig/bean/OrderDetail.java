/*
 * Holds one order's fields as a bean and turns its integer status into display labels and lists of
 * allowed actions. There are two code tables: the public CODE_ constants for the user side and the
 * private DAREN_ constants for the daren side, and they give different meanings to the same
 * numbers. The isDaren flag picks the table. getOrderState, getOperationState and getRefundState
 * each branch on that flag and delegate to a user or daren variant. Nothing is cached, so every
 * call recomputes its result from the current status, quit_status and isDaren, and those fields
 * should be set before any of these getters are read.
 */
package com.prisalia.sobig.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetail {
    private float pay_money;
    private String auto_pay_time;
    /**
     * Sub-state that is read only while status equals 3; the user side maps values 1 to 5 and the
     * daren side values 1 to 3 to refund labels, and any other value leaves the label empty.
     */
    private int quit_status;
    private float exchange_money;

    /**
     * User-side status codes run from 1 to 9 and are declared out of numeric order, for example 4,
     * then 6, then 5, so read the values rather than the line order.
     */
    public static final int CODE_WAITING_LIST = 1; // 待接单
    public static final int CODE_WAIT_CONFIRM = 3; // 待确认
    public static final int CODE_WAIT_COMMENT = 4; // 待评价(已完成)
    public static final int CODE_HAS_CANCEL = 6; // 已取消
    public static final int CODE_HAS_COMMENT = 5; // 已评价

    public static final int CODE_HAS_REFUSE = 7; // 拒单
    public static final int CODE_HAS_OVERDUE = 8; // 过期
    public static final int CODE_HAS_REFUND = 9; // 已退款（用户已退款）
    public static final int CODE_WAIT_PAY = 2; // 待支付

    // 达人端的订单状态码
    private static final int DAREN_WAITING_LIST = 1;
    /**
     * Daren-side codes run from 1 to 10 and add a waiting-refund state at 4, so from 4 upward each
     * label sits one number higher than its user-side code; for example cancelled is 7 here but 6
     * for users.
     */
    private static final int DAREN_WAIT_PAY = 2;
    private static final int DAREN_WAIT_CONFIRM = 3;
    private static final int DAREN_WAITING_REFUND = 4;
    private static final int DAREN_WAITING_COMMENT = 5;
    private static final int DAREN_HAS_COMMENT = 6;
    private static final int DAREN_HAS_CANCEL = 7;
    private static final int DAREN_HAS_REFUSE = 8;
    private static final int DAREN_HAS_OVERDUE = 9;
    private static final int DAREN_HAS_REFUND = 10;

    /**
     * Status labels shared by getUserState and getDarenState; WAIT_REFUND is used only on the
     * daren side because the user table has no matching code.
     */
    private final static String WAITING_LIST = "待接单";
    private final static String WAIT_CONFIRM = "待确认";
    private final static String WAIT_COMMENT = "待评价";
    private final static String HAS_COMMENT = "已评价";
    private final static String HAS_CANCEL = "已取消";
    private final static String HAS_REFUSE = "已拒单";
    private final static String HAS_OVERDUE = "已过期";
    private final static String WAIT_PAY = "待付款";
    private final static String HAS_REFUND = "已退款";
    private static final String WAIT_REFUND = "待退款";


    /**
     * Action labels placed into the lists from getOperationState; their position in a list follows
     * the order in which the switch adds them.
     */
    private final static String OPERATION_CANCEL = "取消预定";
    private final static String OPERATION_COMMENT = "评价";
    private final static String OPERATION_DELETE = "删除";
    private final static String OPERATION_REFUND = "退款";
    private final static String OPERATION_CONFIRM = "确认消费";

    private final static String OPERATION_ACCEPT = "接单";
    private final static String OPERATION_REFUSE = "拒单";
    private final static String OPERATION_PAY = "付款";

    /**
     * Refund and appeal labels chosen by getRefundState from status and quit_status.
     */
    private final static String OPERATION_REFUND_ING = "退款中";
    private final static String OPERATION_REFUND_SUCCESS = "退款成功";
    private final static String OPERATION_REFUND_FAIL = "退款失败";

    private final static String OPERATION_APPEAL = "申诉中";
    private final static String OPERATION_APPEAL_FAIL = "申诉失败";
    private final static String OPERATION_APPEAL_SUCCESS = "申诉成功";
    private final static String OPERATION_AGREED_REFUND = "同意退款";
    private final static String OPERATION_REFUSE_REFUND = "拒绝退款";

    /**
     * 是否支付成功
     */
    public boolean is_pay() {
        // Plain flag with no link to status; the state and operation getters never read it.
        return is_pay;
    }

    public float getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(float coupon_money) {
        this.coupon_money = coupon_money;
    }

    private float coupon_money;
    /**
     * 是否达人订单
     */
    private boolean isDaren;
    private boolean is_pay;

    public void setIs_pay(boolean is_pay) {
        this.is_pay = is_pay;
    }

    public void setIsDaren(boolean isDaren) {
        this.isDaren = isDaren;
    }

    public float getExchange_money() {
        return exchange_money;
    }

    public void setExchange_money(float exchange_money) {
        this.exchange_money = exchange_money;
    }

    public float getPay_money() {
        return pay_money;
    }

    public void setPay_money(float pay_money) {
        this.pay_money = pay_money;
    }

    public String getAuto_pay_time() {
        return auto_pay_time;
    }

    public void setAuto_pay_time(String auto_pay_time) {
        this.auto_pay_time = auto_pay_time;
    }


    public int getQuit_status() {
        return quit_status;
    }

    public void setQuit_status(int quit_status) {
        this.quit_status = quit_status;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public void setDaren_id(String daren_id) {
        this.daren_id = daren_id;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPeople_num(String people_num) {
        this.people_num = people_num;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setSure_pay_time(String sure_pay_time) {
        this.sure_pay_time = sure_pay_time;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public void setCapita_money(float capita_money) {
        this.capita_money = capita_money;
    }

    public void setExpert_id(String expert_id) {
        this.expert_id = expert_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getId() {
        return id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAct_id() {
        return act_id;
    }

    public String getDaren_id() {
        return daren_id;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPeople_num() {
        return people_num;
    }

    public float getTotal() {
        return total;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSure_pay_time() {
        return sure_pay_time;
    }

    public String getEnable() {
        return enable;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public String getTitle() {
        return title;
    }

    public String getDestination() {
        return destination;
    }

    public String getPicpath() {
        return picpath;
    }

    public float getCapita_money() {
        return capita_money;
    }

    public String getExpert_id() {
        return expert_id;
    }

    public int getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }

    private String id;
    private String order_number;
    private String user_id;
    private String act_id;
    private String daren_id;
    private String realname;
    private String phone;
    private String mobile;
    private String people_num;
    private float total;
    private String order_time;
    private String pay_type;
    private String order_status;
    private String create_time;
    private String sure_pay_time;
    private String enable;
    private String update_time;
    private String refund_type;
    private String title;
    private String destination;
    private String picpath;
    private float capita_money;
    private String expert_id;
    /**
     * Raw status code whose meaning depends on isDaren; a code outside the active table yields an
     * empty label or an empty list, not an exception.
     */
    private int status;

    /**
     * Decides which code table status is read against in getOrderState, getOperationState and
     * getRefundState.
     */
    public boolean isDaren() {
        return isDaren;
    }

    /**
     * Writes the same field as setIsDaren, so either setter switches the table.
     */
    public void setIsDen(boolean isDaren) {
        this.isDaren = isDaren;
    }

    /**
     * Builds a fresh list on each call, so callers may change it freely. For example status 2
     * gives cancel then pay, status 4 gives delete then rate, and an unknown code such as 0 gives
     * an empty list.
     */
    private List<String> getUserOperation() {
        List<String> list = new ArrayList<>();
        switch (status) {
            case CODE_WAITING_LIST:
                list.add(OPERATION_CANCEL); // 取消预定
                break;
            case CODE_WAIT_PAY:
                list.add(OPERATION_CANCEL); // 取消预定
                list.add(OPERATION_PAY); // 付款
                break;
            case CODE_WAIT_CONFIRM:
                list.add(OPERATION_CONFIRM); // 确认消费
                break;
            case CODE_WAIT_COMMENT:
                list.add(OPERATION_DELETE); // 删除
                list.add(OPERATION_COMMENT); // 评价
                break;
            case CODE_HAS_COMMENT:
            case CODE_HAS_CANCEL:
            case CODE_HAS_REFUSE:
            case CODE_HAS_OVERDUE:
            case CODE_HAS_REFUND:
                list.add(OPERATION_DELETE); // 删除
                break;
        }
        return list;
    }

    /**
     * Starts from an empty string and changes it only for status 9, which becomes refund
     * succeeded, or status 3, where quit_status picks the label. For example quit_status 2 gives
     * refunding and 5 gives appeal failed, while 0 or 6 leave the result empty.
     */
    private String getUserRefundState() {
        String refund_state = "";
        if (status == CODE_HAS_REFUND) {
            refund_state = OPERATION_REFUND_SUCCESS;
        } else if (status == CODE_WAIT_CONFIRM) {
            switch (quit_status) {
                case 1:
                    refund_state = OPERATION_REFUND;
                    break;
                case 2:
                    refund_state = OPERATION_REFUND_ING;
                    break;
                case 3:
                    refund_state = OPERATION_REFUND_FAIL;
                    break;
                case 4:
                    refund_state = OPERATION_APPEAL;
                    break;
                case 5:
                    refund_state = OPERATION_APPEAL_FAIL;
                    break;
            }
        }
        return refund_state;
    }

    /**
     * Tests status against 10, then 3, then 4, in that order. With status 3, quit_status 1 to 3
     * maps to refund failed, appealing and appeal failed, so the same numbers mean different
     * things than in the user mapping. Status 4, the daren waiting-refund code, yields refunding
     * only while isDaren is true.
     */
    private String getDarenRefundState() {
        String refund_state = "";
        if (status == DAREN_HAS_REFUND) {
            refund_state = OPERATION_REFUND_SUCCESS;
        } else if (status == CODE_WAIT_CONFIRM) {
            switch (quit_status) {
                case 1:
                    refund_state = OPERATION_REFUND_FAIL;
                    break;
                case 2:
                    refund_state = OPERATION_APPEAL;
                    break;
                case 3:
                    refund_state = OPERATION_APPEAL_FAIL;
                    break;
            }
        } else if (status == CODE_WAIT_COMMENT && isDaren) {
            refund_state = OPERATION_REFUND_ING;
        }
        return refund_state;
    }

    /**
     * The label may be an empty string, which means no refund label applies to the current status.
     */
    public String getRefundState() {
        return isDaren ? getDarenRefundState() : getUserRefundState();
    }

    /**
     * Offers refuse then accept for status 1, and agree-refund then refuse-refund for status 4,
     * the daren waiting-refund code. Every other code returns an empty list.
     */
    private List<String> getDarenOperation() {
        List<String> list = new ArrayList<>();
        switch (status) {
            case CODE_WAITING_LIST:
                list.add(OPERATION_REFUSE); // 拒单
                list.add(OPERATION_ACCEPT); // 接单
                break;
            case CODE_WAIT_COMMENT:
                list.add(OPERATION_AGREED_REFUND); // 同意退款
                list.add(OPERATION_REFUSE_REFUND); // 拒绝退款
                break;
        }
        return list;
    }

    /**
     * 达人端的订单状态
     */
    public String getDarenState() {
        // The empty start value is returned for any code outside 1 to 10. For example status 4
        // maps to the waiting-refund label, which has no user-side code, and status 7 maps to
        // cancelled.
        String orderState = "";
        switch (status) {
            case DAREN_WAITING_LIST:
                orderState = WAITING_LIST;
                break;
            case DAREN_WAIT_PAY:
                orderState = WAIT_PAY;
                break;
            case DAREN_WAIT_CONFIRM:
                orderState = WAIT_CONFIRM;
                break;
            case DAREN_WAITING_REFUND:
                orderState = WAIT_REFUND;
                break;
            case DAREN_WAITING_COMMENT:
                orderState = WAIT_COMMENT;
                break;
            case DAREN_HAS_COMMENT:
                orderState = HAS_COMMENT;
                break;
            case DAREN_HAS_CANCEL:
                orderState = HAS_CANCEL;
                break;
            case DAREN_HAS_REFUSE:
                orderState = HAS_REFUSE;
                break;
            case DAREN_HAS_OVERDUE:
                orderState = HAS_OVERDUE;
                break;
            case DAREN_HAS_REFUND:
                orderState = HAS_REFUND;
                break;

        }
        return orderState;
    }

    public String getUserState() {
        // Mirrors getDarenState against the user codes, so the same number can give a different
        // label; for example status 7 means refused here but cancelled on the daren side, and
        // status 10 returns an empty string.
        String orderState = "";
        switch (status) {
            case CODE_WAITING_LIST:
                orderState = WAITING_LIST;
                break;
            case CODE_WAIT_PAY:
                orderState = WAIT_PAY;
                break;
            case CODE_WAIT_CONFIRM:
                orderState = WAIT_CONFIRM;
                break;
            case CODE_WAIT_COMMENT:
                orderState = WAIT_COMMENT;
                break;
            case CODE_HAS_COMMENT:
                orderState = HAS_COMMENT;
                break;
            case CODE_HAS_CANCEL:
                orderState = HAS_CANCEL;
                break;
            case CODE_HAS_REFUSE:
                orderState = HAS_REFUSE;
                break;
            case CODE_HAS_OVERDUE:
                orderState = HAS_OVERDUE;
                break;
            case CODE_HAS_REFUND:
                orderState = HAS_REFUND;
                break;
        }
        return orderState;
    }

    /**
     * Returns a new list on every call. For status 4, a user order gets delete and rate, while a
     * daren order gets agree-refund and refuse-refund.
     */
    public List<String> getOperationState() {
        return isDaren() ? getDarenOperation() : getUserOperation();
    }

    /**
     * 订单状态，按达人端或用户端区分
     */
    public String getOrderState() {
        // Goes through isDaren() rather than the field directly; the result matches getDarenState
        // or getUserState for the same status.
        return isDaren() ? getDarenState() : getUserState();
    }
}
