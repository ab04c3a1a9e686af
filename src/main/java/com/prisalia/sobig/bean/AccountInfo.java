/*
 * Plain holder for a user's account figures: coupon count, balance, credit, flags for a bank card
 * and a pay password, and the pay password text. Each field has its own getter and setter, and
 * none of them checks its value.
 */
package com.prisalia.sobig.bean;

public class AccountInfo {
    private int coupon_num;
    private float total_money;
    private boolean is_bankcard;
    private String pay_password;
    private int credit;
    private boolean is_paypassword;

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public float getTotal_money() {
        return total_money;
    }

    public void setTotal_money(float total_money) {
        this.total_money = total_money;
    }

    /**
     * Named after the field instead of isIs_bankcard or getIs_bankcard, so it does not pair with
     * setIs_bankcard as a JavaBeans property; is_paypassword below follows the same pattern.
     */
    public boolean is_bankcard() {
        return is_bankcard;
    }

    public void setIs_bankcard(boolean is_bankcard) {
        this.is_bankcard = is_bankcard;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public boolean is_paypassword() {
        return is_paypassword;
    }

    public void setIs_paypassword(boolean is_paypassword) {
        this.is_paypassword = is_paypassword;
    }
}
