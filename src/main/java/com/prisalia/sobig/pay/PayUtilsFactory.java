package com.prisalia.sobig.pay;

import android.app.Activity;

import com.prisalia.sobig.pay.alipay.AliPayUtil;
import com.prisalia.sobig.pay.weixinpay.WxPayUtils;

/**
 * Picks the payment channel for a pay type: 1 Alipay, 2 WeChat; other types (bank card, balance)
 * have no client-side channel and give null.
 */
public class PayUtilsFactory {

    /**
     * Gives null for every code but 1 and 2, so callers must check before calling checkSupportPay
     * or pay.
     */
    public static BasePayUtils getPayUtils(int payType, Activity activity) {
        switch (payType) {
            case 1:
                return new AliPayUtil(activity);
            case 2:
                return new WxPayUtils(activity);
            default:
                return null;
        }
    }
}
