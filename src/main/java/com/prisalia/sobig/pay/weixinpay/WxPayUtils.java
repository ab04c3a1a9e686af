/*
 * Launches WeChat payment from order parameters supplied by the caller. The constructor creates
 * the WeChat API handle for the activity. checkSupportPay compares the installed WeChat's
 * supported API level with a minimum. pay validates the parameters, copies them into fields, then
 * posts a task that builds a PayReq and sends it through that handle. The posted task reads the
 * shared fields when it runs, not when it was posted, so a second pay call before it runs changes
 * what both tasks send.
 */
package com.prisalia.sobig.pay.weixinpay;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.prisalia.sobig.bean.PayParams;
import com.prisalia.sobig.pay.BasePayUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * wechat pay tools
 */
public class WxPayUtils extends BasePayUtils {

    /**
     * Values copied from the last accepted PayParams and read later by the task that pay posts.
     */
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String sign;

    private Handler mHandler;
    private IWXAPI api;

    public WxPayUtils(Activity activity) {
        mActivity = activity;
        // Created without a looper argument, so it binds to the looper of the constructing thread,
        // and the payment request is sent on that thread.
        mHandler = new Handler();
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
    }

    @Override
    public boolean checkSupportPay() {
        // minimum WeChat API level that supports payment
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        // The check shows a toast and returns false when WeChat is missing or too old; pay does
        // not repeat this check.
        if (!isPaySupported) {
            ToastUtils.toast("请安装最新版本微信!");
        }
        return isPaySupported;
    }

    @Override
    public void pay(PayParams params) {
        // A null params object or any empty field rejects the whole request with a toast, and
        // nothing is sent.
        if (params == null
                || TextUtils.isEmpty(params.getPrepayid()) || TextUtils.isEmpty(params.getNoncestr())
                || TextUtils.isEmpty(params.getTimestamp()) || TextUtils.isEmpty(params.getPackage()) || TextUtils.isEmpty(params.getSign())) {
            ToastUtils.toast("支付信息不全，请重新选择！");
            return;
        }
        prepayId = params.getPrepayid();
        nonceStr = params.getNoncestr();
        timeStamp = params.getTimestamp();
        packageValue = params.getPackage();
        sign = params.getSign();

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = "YOUR_WX_APP_ID";
                req.partnerId = "YOUR_WX_MCH_ID";
                req.prepayId = prepayId;
                req.nonceStr = nonceStr;
                req.timeStamp = timeStamp;
                req.packageValue = packageValue;
                req.sign = sign;
                // The app id is registered again on every send, separately from any registration
                // done by the broadcast receiver.
                api.registerApp("YOUR_WX_APP_ID");
                api.sendReq(req);
            }
        });
    }
}
