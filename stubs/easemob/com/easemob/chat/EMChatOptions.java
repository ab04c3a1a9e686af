// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob.chat;

/**
 * How the client notifies new messages (see EMNotifier); all on by default.
 */
public class EMChatOptions {

    boolean mNotificationEnable = true;
    boolean mNoticeBySound = true;
    boolean mNoticedByVibrate = true;

    public void setNotificationEnable(boolean enable) {
        mNotificationEnable = enable;
    }

    public void setNoticeBySound(boolean bySound) {
        mNoticeBySound = bySound;
    }

    public void setNoticedByVibrate(boolean byVibrate) {
        mNoticedByVibrate = byVibrate;
    }
}
