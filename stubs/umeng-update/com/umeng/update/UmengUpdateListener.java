// Stand-in for the app update SDK and its update server (com.umeng.update), written for this project.
package com.umeng.update;

/**
 * Stand-in for the update SDK's answer listener, written for this project.
 */
public interface UmengUpdateListener {
    /** updateStatus is an UpdateStatus code; updateInfo is set with UpdateStatus.Yes. */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
