package com.prisalia.sobig.chat.domain;

/**
 * A chat contact: the IM user name, the nickname and avatar shown for it, the index letter of the
 * contact list, and (for the "new friends" entry) the count of unread invitations.
 */
public class HXUser {
    private String username;
    private String nick;
    private String avatar;
    /**
     * UserDao does not store this, so it is null on every user read from the database.
     */
    private String header;
    /**
     * UserDao does not store this, so it is 0 on every user read from the database.
     */
    private int unreadMsgCount;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}
