package com.prisalia.sobig.bean;

/**
 * A booking: the contact of the user's last order (get_order_info), or the order just submitted
 * (submit_order).
 */
public class OrderInfo {
    /**
     * Which fields are filled depends on the call: contact fields for the last order, order_id for
     * a new one.
     */
    private int order_id;
    private String realname;
    private String phone;

    public int getOrder_id() {
        return order_id;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }
}
