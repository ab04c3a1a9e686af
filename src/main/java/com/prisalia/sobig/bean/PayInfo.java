package com.prisalia.sobig.bean;

/**
 * What paying an order involves: the order total, the wallet balance, the credits and what they
 * can be exchanged for, and the best coupon, plus the activity's title and picture.
 */
public class PayInfo {
    /**
     * The order's total, as opposed to total_money, which is the wallet balance.
     */
    private float total;
    private float total_money;
    private int total_credit;
    /**
     * exchange_credit credits can be exchanged for exchange_money.
     */
    private int exchange_credit;
    private int exchange_money;
    /**
     * Value of the best coupon, identified by coupon_id.
     */
    private float coupon_money;
    private int coupon_id;
    private String title;
    /**
     * A single picture address, not a list.
     */
    private String picpath;

    public float getTotal() {
        return total;
    }

    public float getTotal_money() {
        return total_money;
    }

    public int getTotal_credit() {
        return total_credit;
    }

    public int getExchange_credit() {
        return exchange_credit;
    }

    public int getExchange_money() {
        return exchange_money;
    }

    public float getCoupon_money() {
        return coupon_money;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicpath() {
        return picpath;
    }
}
