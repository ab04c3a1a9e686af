// Stand-in for the WeChat SDK's payment client (com.tencent.mm.sdk), written for this project.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's client factory, written for this project: a billing stand-in.
 * There is no WeChat app here: the API level is 0 (not installed) and a payment request is not
 * sent, so nothing gets paid, unless a test has set an installed app's level with
 * {@link #setWXAppSupportAPI}; even then no payment completes, as no WeChat app answers.
 */
public class WXAPIFactory {
    private static int sSupportApi;

    /** For tests: pretends a WeChat app of this API level is installed (0: none). */
    public static void setWXAppSupportAPI(int level) {
        sSupportApi = level;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return sSupportApi > 0;
            }

            @Override
            public int getWXAppSupportAPI() {
                return sSupportApi;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return sSupportApi > 0;
            }
        };
    }
}
