// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob.chat;

import android.content.Context;

/**
 * Entry of the chat client: initialised with the application, and told when the app's screens
 * are ready, from which point waiting invitations and offline messages are handed over.
 */
public class EMChat {

    private static final EMChat sInstance = new EMChat();

    Context mContext;
    boolean mAppInited;

    public static EMChat getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setAppInited() {
        mAppInited = true;
        EMChatManager.getInstance().deliverPending();
    }
}
