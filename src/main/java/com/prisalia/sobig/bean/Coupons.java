package com.prisalia.sobig.bean;

/**
 * A coupon of the user's wallet: coupon is its value in yuan, usable on orders above money_limit
 * between time_start and time_end.
 */
public class Coupons {
    private int id;
    private String coupon_name;
    /**
     * A whole number of yuan.
     */
    private int coupon;
    /**
     * Threshold the order amount must exceed for the coupon to apply.
     */
    private int money_limit;
    /**
     * Start and end are kept as the server's text and not parsed here.
     */
    private String time_start;
    private String time_end;
    private String notes;

    public int getId() {
        return id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public int getCoupon() {
        return coupon;
    }

    public int getMoney_limit() {
        return money_limit;
    }

    public String getTime_start() {
        return time_start;
    }

    public String getTime_end() {
        return time_end;
    }

    public String getNotes() {
        return notes;
    }
}
