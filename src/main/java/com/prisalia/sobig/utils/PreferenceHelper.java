/*
 * Static reads and writes of the application's default SharedPreferences, so callers need no
 * Context. The getters return defValue when the key is absent.
 */
package com.prisalia.sobig.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prisalia.sobig.SoBigApplication;

/**
 * Small settings kept in the application's default SharedPreferences.
 */
public class PreferenceHelper {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(SoBigApplication.getInstance());
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background, and a get made right after it already sees the
        // new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
