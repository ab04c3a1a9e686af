// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages exchanged with one user, oldest first, and how many received ones are unread.
 */
public class EMConversation {

    private final String mUserName;
    private final List<EMMessage> mMessages = new ArrayList<>();
    private int mUnreadMsgCount;

    EMConversation(String userName) {
        mUserName = userName;
    }

    public String getUserName() {
        return mUserName;
    }

    public List<EMMessage> getAllMessages() {
        return mMessages;
    }

    public int getMsgCount() {
        return mMessages.size();
    }

    /** The newest message, or null when there is none. */
    public EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    public int getUnreadMsgCount() {
        return mUnreadMsgCount;
    }

    public void resetUnreadMsgCount() {
        mUnreadMsgCount = 0;
    }

    synchronized void addMessage(EMMessage message, boolean unread) {
        mMessages.add(message);
        if (unread) {
            mUnreadMsgCount++;
        }
    }
}
