// Stand-in for the app update SDK and its update server (com.umeng.update), written for this project.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the update SDK's update server, written for this project: it answers "no update"
 * unless a test has offered a newer version with {@link #setUpdateResponse}, on the main thread.
 * No dialog of its own is ever shown, so the auto-popup setting changes nothing, and no version
 * is ever marked ignored.
 */
public class UmengUpdateAgent {
    private static UmengUpdateListener sListener;
    private static UpdateResponse sResponse;

    /** For tests: the newer version the server offers, or null for none. */
    public static void setUpdateResponse(UpdateResponse response) {
        sResponse = response;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        sListener = listener;
    }

    public static void update(Context context) {
        final UmengUpdateListener listener = sListener;
        final UpdateResponse response = sResponse;
        // This never checks the network, so it never answers NoneWifi or Timeout, as the SDK can.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(response != null ? UpdateStatus.Yes : UpdateStatus.No, response);
                }
            }
        });
    }

    public static boolean isIgnore(Context context, UpdateResponse response) {
        return false;
    }
}
