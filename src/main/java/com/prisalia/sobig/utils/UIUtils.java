package com.prisalia.sobig.utils;

import com.prisalia.sobig.SoBigApplication;

/**
 * Resource look-ups through the application, for code that holds no Context.
 */
public class UIUtils {

    public static int getColor(int colorId) {
        // Needs SoBigApplication created. An unknown id throws Resources.NotFoundException.
        return SoBigApplication.getInstance().getResources().getColor(colorId);
    }

    public static String getString(int stringId) {
        return SoBigApplication.getInstance().getString(stringId);
    }
}
