package com.prisalia.sobig.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Payment parameters the server answers with for a third-party payment: the WeChat prepay order
 * (prepayid, noncestr, timestamp, package, sign) or the signed Alipay order string (orderinfo).
 */
public class PayParams {
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the JSON key is mapped onto packageValue.
     */
    @SerializedName("package")
    private String packageValue;
    private String sign;
    /**
     * The Alipay order string; the WeChat fields above apply to the other kind of payment.
     */
    private String orderinfo;

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackage() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderinfo() {
        return orderinfo;
    }
}
