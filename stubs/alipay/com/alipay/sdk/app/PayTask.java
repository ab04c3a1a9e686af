// Stand-in for the Alipay client library (com.alipay.sdk), written for this project.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay client library, written for this project: a billing stand-in. There is
 * no Alipay app or server here, so pay() answers that the user cancelled (resultStatus 6001)
 * unless a test has made it answer paid (9000) with {@link #setPaid}.
 */
public class PayTask {
    private static boolean sPaid;

    /** For tests: whether the following payments go through. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public PayTask(Activity activity) {
    }

    /** Pays the signed order and returns the result string: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        if (sPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        // Answers at once; the real pay() blocks while it works and has to be called off the main
        // thread.
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
