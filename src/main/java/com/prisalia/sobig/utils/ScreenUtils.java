package com.prisalia.sobig.utils;

import android.content.Context;

/**
 * Screen metrics.
 */
public class ScreenUtils {

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        // The width follows the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
