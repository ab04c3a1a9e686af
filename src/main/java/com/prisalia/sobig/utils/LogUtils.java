package com.prisalia.sobig.utils;

import android.util.Log;

import com.prisalia.sobig.constant.AppConstants;

/**
 * Debug logging through android.util.Log; silent unless AppConstants.DEBUG is set. A null message
 * (such as an exception's missing getMessage()) is logged as "null".
 */
public class LogUtils {

    private static final String TAG = "SoBig";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // Errors too are silent when DEBUG is off.
        if (AppConstants.DEBUG) {
            // android.util.Log rejects a null message, hence String.valueOf.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (AppConstants.DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
