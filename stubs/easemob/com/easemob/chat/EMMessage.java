// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

/**
 * A chat message: its type, direction, sender and receiver, time, body and extra attributes.
 * Made with createSendMessage, addBody and setReceipt, then sent with EMChatManager.sendMessage;
 * the receiver gets its own copy with direct RECEIVE.
 */
public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    public Direct direct;
    public Status status = Status.CREATE;

    private final Type mType;
    private long mMsgTime = System.currentTimeMillis();
    private final Map<String, Object> mAttributes = new HashMap<>();
    private MessageBody mBody;
    private String mTo;
    String mFrom;

    private EMMessage(Type type, Direct direct) {
        mType = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    public Type getType() {
        return mType;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    /** Sets the user the message goes to. */
    public void setReceipt(String username) {
        mTo = username;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public MessageBody getBody() {
        return mBody;
    }

    public void addBody(MessageBody body) {
        mBody = body;
    }

    /**
     * Only String and boolean values are stored here; the real SDK also takes int and JSON values.
     */
    public void setAttribute(String key, String value) {
        mAttributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        mAttributes.put(key, value);
    }

    public String getStringAttribute(String key) throws EaseMobException {
        Object value = mAttributes.get(key);
        if (value == null) {
            throw new EaseMobException("no attribute " + key);
        }
        return value.toString();
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = mAttributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** The copy the receiver gets: same content and time, direct RECEIVE. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(mType, Direct.RECEIVE);
        copy.status = Status.SUCCESS;
        copy.mFrom = mFrom;
        copy.mTo = mTo;
        copy.mMsgTime = mMsgTime;
        copy.mAttributes.putAll(mAttributes);
        copy.mBody = mBody instanceof FileMessageBody ? ((FileMessageBody) mBody).receivedCopy() : mBody;
        return copy;
    }
}
