package com.prisalia.sobig.utils;

import android.os.Environment;

/**
 * External storage checks.
 */
public class SDCardUtils {

    /** True when external storage is mounted read-write. */
    public static boolean isSDCardEnable() {
        // Read-only storage (MEDIA_MOUNTED_READ_ONLY) gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
