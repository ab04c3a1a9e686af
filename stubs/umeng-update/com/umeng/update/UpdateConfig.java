// Stand-in for the app update SDK and its update server (com.umeng.update), written for this project.
package com.umeng.update;

/**
 * Stand-in for the update SDK's settings, written for this project.
 */
public final class UpdateConfig {
    private static final boolean UPDATE_ONLY_WIFI = true;

    private UpdateConfig() {
    }

    /** Whether updates are looked for only on Wi-Fi (the SDK's default, kept here). */
    public static boolean isUpdateOnlyWifi() {
        // Always true here, unlike the SDK's setting, which the app can change.
        return UPDATE_ONLY_WIFI;
    }
}
