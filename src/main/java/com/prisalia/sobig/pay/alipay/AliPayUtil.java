package com.prisalia.sobig.pay.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.prisalia.sobig.bean.PayParams;
import com.prisalia.sobig.home.SuccessInfoActivity;
import com.prisalia.sobig.pay.BasePayUtils;
import com.prisalia.sobig.utils.PreferenceHelper;
import com.prisalia.sobig.utils.ToastUtils;

/**
 * Alipay payment: hands the signed order string to the Alipay client off the main thread and acts
 * on its result status on the main thread (9000 paid, 8000 being confirmed, 6001 cancelled).
 */
public class AliPayUtil extends BasePayUtils {

    /**
     * Results are posted here because the pay thread must not touch the UI.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AliPayUtil(Activity activity) {
        mActivity = activity;
    }

    /** The Alipay client pays in the Alipay app or, without it, in its own web page. */
    @Override
    public boolean checkSupportPay() {
        return true;
    }

    @Override
    public void pay(PayParams params) {
        // Without a signed order string there is nothing to hand to the client, so the user is
        // asked to choose again.
        if (params == null || TextUtils.isEmpty(params.getOrderinfo())) {
            ToastUtils.toast("支付信息不全，请重新选择！");
            return;
        }
        final String orderInfo = params.getOrderinfo();
        // The client blocks until the payment ends, so it must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // true lets the client show its loading screen while it starts.
                final String result = new PayTask(mActivity).pay(orderInfo, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result, or one without a status, gives a null status, which
                        // counts as a failure.
                        onPayResult(resultStatus(result));
                    }
                });
            }
        }).start();
    }

    private void onPayResult(String status) {
        if ("9000".equals(status)) {
            ToastUtils.toast("支付成功");
            // A recharge sets the flag and sends the broadcast. An order payment opens the success
            // screen. With the pay type unset (-1), only the toast shows.
            if (mPayType == PAY_TYPE_RECHARGE) {
                PreferenceHelper.putBoolean("is_pay_success", true);
                mActivity.sendBroadcast(new Intent("action_recharge_success"));
            } else if (mPayType == PAY_TYPE_ORDER) {
                mActivity.startActivity(SuccessInfoActivity.getStartActIntent(mActivity,
                        SuccessInfoActivity.TYPE_SUCCESS_PAY));
            }
        } else if ("8000".equals(status)) {
            // 8000 sets no recharge flag and opens no success screen.
            ToastUtils.toast("支付结果确认中");
        } else if ("6001".equals(status)) {
            ToastUtils.toast("支付已取消");
        } else {
            ToastUtils.toast("支付失败");
        }
    }

    /** The value of resultStatus={...} in the client's result string, or null. */
    private static String resultStatus(String result) {
        // e.g. "resultStatus={9000};memo={};result={...}" gives "9000".
        String key = "resultStatus={";
        int start = result == null ? -1 : result.indexOf(key);
        if (start < 0) {
            return null;
        }
        start += key.length();
        // The first } after the key closes the value.
        int end = result.indexOf('}', start);
        return end < 0 ? null : result.substring(start, end);
    }
}
