package com.prisalia.sobig.bean;

/**
 * The amount an order's refund would return.
 */
public class RefundMoney {
    /**
     * Stays 0 unless the answer holds a refund_money value.
     */
    private float refund_money;

    public float getRefund_money() {
        return refund_money;
    }
}
