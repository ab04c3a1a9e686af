// Stand-in for the crash and bug reporting SDK (com.bugtags.library), written for this project.
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;

/**
 * Stand-in for the crash and bug reporting SDK, written for this project: there is no reporting
 * service here, so every call does nothing.
 */
public final class Bugtags {
    public static final int BTGInvocationEventNone = 0;
    public static final int BTGInvocationEventBubble = 2;

    private Bugtags() {
    }

    /**
     * Does nothing, unlike the real SDK, which starts bug reporting under appKey.
     */
    public static void start(String appKey, Application application, int invocationEvent) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
