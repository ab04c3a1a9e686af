// Stand-in for the app update SDK and its update server (com.umeng.update), written for this project.
package com.umeng.update;

/**
 * Stand-in for the update SDK's answer codes, written for this project.
 */
public final class UpdateStatus {
    public static final int Yes = 0;
    public static final int No = 1;
    public static final int NoneWifi = 2;
    public static final int Timeout = 3;

    private UpdateStatus() {
    }
}
