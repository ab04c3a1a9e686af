package com.prisalia.sobig.utils;

import android.os.Environment;

import java.io.File;

/**
 * Storage locations, read by constant/AppConstants when it is loaded.
 */
public class EnvironmentStateUtils {

    /** The root of the shared external storage; the path is given even when it is not mounted. */
    public static File getExternalStorageDirectory() {
        // Whether this can be written depends on the mounted state; see
        // SDCardUtils.isSDCardEnable.
        return Environment.getExternalStorageDirectory();
    }
}
