package com.prisalia.sobig.pay;

import android.app.Activity;

import com.prisalia.sobig.bean.PayParams;

/**
 * A third-party payment channel: checks that it can pay here and pays with the parameters the
 * server answered with.
 */
public abstract class BasePayUtils {
    /** Recharge of the balance. */
    public static final int PAY_TYPE_RECHARGE = 0;
    /** Payment of an order. */
    public static final int PAY_TYPE_ORDER = 1;

    /**
     * Each channel sets this in its constructor. Its results are shown and screens started from
     * it.
     */
    protected Activity mActivity;
    /** What the payment is for: PAY_TYPE_RECHARGE, PAY_TYPE_ORDER, or -1 when not said. */
    protected int mPayType = -1;

    /**
     * Set this before pay. It decides what follows a successful payment.
     */
    public void setPayType(int payType) {
        mPayType = payType;
    }

    /** Whether this channel can pay on this device; tells the user when not. */
    public abstract boolean checkSupportPay();

    public abstract void pay(PayParams params);
}
