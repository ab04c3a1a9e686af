package com.prisalia.sobig.chat.domain;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prisalia.sobig.bean.User;

/**
 * A friend invitation or its answer, as kept by InviteMessgeDao. The reason is the JSON of
 * User.AddContactReason that the sender attached (its id, picture and nickname).
 */
public class InviteMessage {
    /**
     * The id is 0 until saveMessage or getMessagesList sets the row id; updateMessage needs that
     * id.
     */
    private int id;
    private String from;
    private long time;
    private String reason;
    private String groupId;
    /**
     * This may be null, and InviteMessgeDao stores and reads back null as it is.
     */
    private InviteMesageStatus status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /** Null for a friend invitation; only group invitations carry a group id. */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public InviteMesageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMesageStatus status) {
        this.status = status;
    }

    /** The sender described by the reason, or null when the reason is not that JSON. */
    public User.AddContactReason getContactReason() {
        try {
            // Gson returns null for a null reason and throws JsonSyntaxException for text that is
            // not the expected JSON. The reason is parsed again on every call.
            return new Gson().fromJson(reason, User.AddContactReason.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** The sender's nickname from the reason, or null. */
    public String getNickname() {
        User.AddContactReason contactReason = getContactReason();
        return contactReason == null ? null : contactReason.getNickName();
    }

    /** Where the invitation stands; BE* are what the other side did, the rest what we did. */
    public enum InviteMesageStatus {
        /**
         * BEINVITEED is the only status that shows the accept and refuse buttons. InviteMessgeDao
         * stores the constant names, so renaming one breaks reading rows stored under the old
         * name.
         */
        BEINVITEED,
        BEAGREED,
        BEREFUSED,
        AGREED,
        REFUSED
    }
}
