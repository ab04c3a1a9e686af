// Stand-in for the WeChat SDK's payment client (com.tencent.mm.sdk), written for this project.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's client handle, written for this project (see WXAPIFactory).
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    /** The API level of the installed WeChat app, 0 when there is none. */
    int getWXAppSupportAPI();

    /** Hands the request to the WeChat app; false when there is none. */
    boolean sendReq(PayReq req);
}
