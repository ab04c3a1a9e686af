/*
 * Reads and writes every value straight from one private preferences file, with no copy held here.
 * A change made through any instance is therefore seen by the next read in the process. Booleans
 * read as true and account strings as null until written.
 */
package com.prisalia.sobig.chat.applib.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat settings (new-message notification, its sound and its vibration, all on by default)
 * and the IM account of the signed-in user, kept in SharedPreferences.
 */
public class HXSDKModel {
    private static final String PREFS_NAME = "hx_sdk_model";
    private static final String KEY_NOTIFICATION = "setting_msg_notification";
    private static final String KEY_SOUND = "setting_msg_sound";
    private static final String KEY_VIBRATE = "setting_msg_vibrate";
    private static final String KEY_HX_ID = "hx_id";
    private static final String KEY_PASSWORD = "hx_password";

    private final SharedPreferences mPrefs;

    public HXSDKModel(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getSettingMsgNotification() {
        return mPrefs.getBoolean(KEY_NOTIFICATION, true);
    }

    public void setSettingMsgNotification(boolean enabled) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getter called right after sees the new value.
        mPrefs.edit().putBoolean(KEY_NOTIFICATION, enabled).apply();
    }

    public boolean getSettingMsgSound() {
        return mPrefs.getBoolean(KEY_SOUND, true);
    }

    public void setSettingMsgSound(boolean enabled) {
        mPrefs.edit().putBoolean(KEY_SOUND, enabled).apply();
    }

    public boolean getSettingMsgVibrate() {
        return mPrefs.getBoolean(KEY_VIBRATE, true);
    }

    public void setSettingMsgVibrate(boolean enabled) {
        mPrefs.edit().putBoolean(KEY_VIBRATE, enabled).apply();
    }

    public String getHXId() {
        // null until an account has been saved, or after one was cleared.
        return mPrefs.getString(KEY_HX_ID, null);
    }

    public void setHXId(String hxId) {
        // Putting null removes the key, so after logout getHXId reads null again and onInit skips
        // the automatic login.
        mPrefs.edit().putString(KEY_HX_ID, hxId).apply();
    }

    public String getPassword() {
        return mPrefs.getString(KEY_PASSWORD, null);
    }

    public void setPassword(String password) {
        mPrefs.edit().putString(KEY_PASSWORD, password).apply();
    }
}
