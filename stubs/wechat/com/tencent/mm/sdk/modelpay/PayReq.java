// Stand-in for the WeChat SDK's payment client (com.tencent.mm.sdk), written for this project.
package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the WeChat SDK's payment request, written for this project: the signed order the
 * WeChat app would be asked to pay.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
