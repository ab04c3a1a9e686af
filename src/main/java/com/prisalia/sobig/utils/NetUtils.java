package com.prisalia.sobig.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetUtils {

    /** True when the device has an active, connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // A connected network only means a link; it does not prove a server can be reached.
        return info != null && info.isConnected();
    }
}
