/*
 * Models an order and turns its numeric status into a display label and a list of action labels,
 * for either the ordinary user or the daren side. getOrderState and getOperationState check
 * isDaren and delegate to the user or daren variant. So isDaren must be set before they are
 * called, and its default of false selects the user tables. The two sides number statuses
 * differently: both share 1 to 3, but from 4 on the daren table has an extra waiting-refund stage,
 * so each later code is one higher. For status 3 the label also depends on status_detail.
 */
package com.prisalia.sobig.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单实体类
 *
 */
public class Order {

    /**
     * Action labels placed in the lists returned by getOperationState; callers receive this text
     * itself, not a code.
     */
    private static final String OPERATION_CANCEL = "取消预定";
    private static final String OPERATION_PAY = "付款";
    private static final String OPERATION_CONFIRM = "确认消费";
    private static final String OPERATION_COMMENT = "评价";
    private static final String OPERATION_DELETE = "删除";
    private static final String OPERATION_ACCEPT = "接单";
    private static final String OPERATION_REFUSE = "拒单";
    private static final String OPERATION_AGREED_REFUND = "同意退款";
    private static final String OPERATION_REFUSE_REFUND = "拒绝退款";

    /**
     * State labels returned by getOrderState; the status_detail sub-states 2 to 5 use inline
     * labels instead of these constants.
     */
    private static final String WAITING_LIST ="待接单";
    private static final String WAIT_PAY = "待付款";
    private static final String WAIT_CONFIRM = "待确认";
    private static final String WAIT_COMMENT = "待评价";
    private static final String WAIT_REFUND = "待退款";
    private static final String HAS_COMMENT = "已评价";
    private static final String HAS_CANCEL = "已取消";
    private static final String HAS_REFUSE = "已拒单";
    private static final String HAS_OVERDUE = "已过期";
    private static final String HAS_REFUND = "已退款";

    //用户端状态标识
    private static final int CODE_WAITING_LIST = 1;
    /**
     * User-side codes run 1 to 9 with no gaps; 1 to 3 mean the same as on the daren side.
     */
    private static final int CODE_WAIT_PAY = 2;
    private static final int CODE_WAIT_CONFIRM = 3;
    private static final int CODE_WAIT_COMMENT = 4;
    private static final int CODE_HAS_COMMENT = 5;
    private static final int CODE_HAS_CANCEL = 6;
    private static final int CODE_HAS_REFUSE = 7;
    private static final int CODE_HAS_OVERDUE = 8;
    private static final int CODE_HAS_REFUND = 9;

    //达人端状态标识
    private static final int DAREN_WAITING_LIST = 1;
    /**
     * Daren-side codes run 1 to 10. Code 4 is waiting refund, so status 4 means waiting comment
     * for a user but waiting refund for a daren.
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

    //订单ID
    private int id;
    //用户id
    private String user_id;
    //达人id
    private String daren_id;
    // 订单状态
    private int status;
    //待确认消费状态下的子状态
    private int status_detail;
    //订单标题
    private String title;
    //所属达人昵称
    private String username;
    //达人头像
    private String user_pic;
    //消费人数
    private int people_num;
    //消费人均价
    private float capita_money;
    //实际支出金额
    private float real_pay;
    //优惠后总金额
    private float total;
    //订单图片
    private String picpath;
    /**
     * Chooses which code table status is read against; false by default.
     */
    private boolean isDaren;

    public int getStatus_detail() {
        return status_detail;
    }

    public void setStatus_detail(int status_detail) {
        this.status_detail = status_detail;
    }

    public boolean isDaren() {

        return isDaren;
    }

    public void setIsDaren(boolean isDaren) {
        this.isDaren = isDaren;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public float getCapita_money() {
        return capita_money;
    }

    public void setCapita_money(float capita_money) {
        this.capita_money = capita_money;
    }

    public int getPeople_num() {
        return people_num;
    }

    public void setPeople_num(int people_num) {
        this.people_num = people_num;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public String getDaren_id() {
        return daren_id;
    }

    public void setDaren_id(String daren_id) {
        this.daren_id = daren_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public float getReal_pay() {
        return real_pay;
    }

    public void setReal_pay(float real_pay) {
        this.real_pay = real_pay;
    }
    /**
     * Builds a new list on each call, so callers may change it. Status 3 offers only confirm,
     * whatever status_detail is. A status outside 1 to 9 gives an empty list.
     */
    private List<String> getUserOperation() {
        List<String> operations = new ArrayList<String>();
        switch (status) {
            case CODE_WAITING_LIST://待接单
                operations.add(OPERATION_CANCEL);
                break;
            case CODE_WAIT_PAY://待支付
                operations.add(OPERATION_PAY);
                operations.add(OPERATION_CANCEL);
                break;
            case CODE_WAIT_CONFIRM://待退款or待确认消费
                operations.add(OPERATION_CONFIRM);
                break;
            case CODE_WAIT_COMMENT://待评论
                operations.add(OPERATION_COMMENT);
                break;
            // States 5 to 9 all allow only deletion.
            case CODE_HAS_COMMENT:
            case CODE_HAS_CANCEL:
            case CODE_HAS_REFUSE:
            case CODE_HAS_OVERDUE:
            case CODE_HAS_REFUND:
                operations.add(OPERATION_DELETE);
                break;

        }
        return operations;
    }

    /**
     * Only statuses 1 and 4 have daren actions; any other status gives an empty list. Example:
     * status 4 gives 同意退款 then 拒绝退款.
     */
    private List<String> getDarenOperation() {
        List<String> operations = new ArrayList<String>();
        switch (status) {
            case DAREN_WAITING_LIST://待接单
                operations.add(OPERATION_ACCEPT);
                operations.add(OPERATION_REFUSE);
                break;
            case DAREN_WAITING_REFUND://待退款
                operations.add(OPERATION_AGREED_REFUND);
                operations.add(OPERATION_REFUSE_REFUND);
                break;
        }
        return operations;
    }

    /**
     * Maps status by the daren table and returns an empty string for an unknown code.
     */
    public String getDarenState() {
        String result = "";
        switch (status) {
            case DAREN_WAITING_LIST:
                result = WAITING_LIST;
                break;
            case DAREN_WAIT_PAY:
                result = WAIT_PAY;
                break;
            case DAREN_WAIT_CONFIRM:
                // Within status 3, status_detail 1 to 5 picks the label; any other value leaves
                // the empty string.
                if (status_detail==1){
                    result = WAIT_CONFIRM;
                }else if (status_detail==2){
                    result = "退款中";
                }else if (status_detail==3){
                    result = "退款失败";
                }else if (status_detail==4){
                    result = "申诉中";
                }else if (status_detail==5){
                    result = "申诉失败";
                }
                break;
            case DAREN_WAITING_REFUND:
                result = WAIT_REFUND;
                break;
            case DAREN_WAITING_COMMENT:
                result = WAIT_COMMENT;
                break;
            case DAREN_HAS_COMMENT:
                result = HAS_COMMENT;
                break;
            case DAREN_HAS_CANCEL:
                result = HAS_CANCEL;
                break;
            case DAREN_HAS_REFUSE:
                result = HAS_REFUSE;
                break;
            case DAREN_HAS_OVERDUE:
                result = HAS_OVERDUE;
                break;
            case DAREN_HAS_REFUND:
                result = HAS_REFUND;
                break;
        }
        return result;
    }
    /**
     * Maps status by the user table; unknown codes give an empty string.
     */
    public String getUserState() {
        String result = "";
        switch (status) {
            case CODE_WAITING_LIST:
                result = WAITING_LIST;
                break;
            case CODE_WAIT_PAY:
                result = WAIT_PAY;
                break;
            case CODE_WAIT_CONFIRM:
                // Same sub-states as the daren side, except that detail 1 reads 可退款 rather than
                // 待确认. Example: status 3 with detail 2 gives 退款中 on either side; detail 0 gives an
                // empty string.
                switch (status_detail){
                    case 1:
                        result = "可退款";
                        break;
                    case 2:
                        result = "退款中";
                        break;
                    case 3:
                        result = "退款失败";
                        break;
                    case 4:
                        result = "申诉中";
                        break;
                    case 5:
                        result = "申诉失败";
                        break;
                }
                break;
            case CODE_WAIT_COMMENT:
                result = WAIT_COMMENT;
                break;
            case CODE_HAS_COMMENT:
                result = HAS_COMMENT;
                break;
            case CODE_HAS_CANCEL:
                result = HAS_CANCEL;
                break;
            case CODE_HAS_REFUSE:
                result = HAS_REFUSE;
                break;
            case CODE_HAS_OVERDUE:
                result = HAS_OVERDUE;
                break;
            case CODE_HAS_REFUND:
                result = HAS_REFUND;
                break;
        }
        return result;
    }

    /**
     * Example: status 4 gives [评价] for a user but [同意退款, 拒绝退款] for a daren.
     */
    public List<String> getOperationState() {
        List<String> result;
        if (isDaren) {
            result = getDarenOperation();
        } else {
            result = getUserOperation();
        }
        return result;
    }

    /**
     * Example: status 5 reads 已评价 for a user but 待评价 for a daren, because the two tables are
     * offset from 4 on.
     */
    public String getOrderState() {
        String result;
        if (isDaren) {
            result = getDarenState();
        } else {
            result = getUserState();
        }
        return result;
    }
}
