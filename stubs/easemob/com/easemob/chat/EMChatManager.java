// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The client of this device: who is logged in, the conversations, sending messages and
 * invitation answers to the in-process chat service, and the listeners it fires. Listeners are
 * called on the calling thread.
 */
public class EMChatManager {

    private static final int ERROR_INVALID_LOGIN = 202;
    private static final int ERROR_NOT_LOGGED_IN = 201;
    private static final int ERROR_FILE = 400;

    private static final EMChatManager sInstance = new EMChatManager();

    /** The conversations stored on this device, by user (the client's local database). */
    private final Map<String, Hashtable<String, EMConversation>> mLocalDb = new HashMap<>();
    /** The conversations in memory, those loaded or touched since login. */
    private final Hashtable<String, EMConversation> mConversations = new Hashtable<>();
    private final List<EMConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> mEventListeners = new LinkedHashMap<>();
    private EMChatOptions mChatOptions = new EMChatOptions();
    volatile String mUser;

    public static EMChatManager getInstance() {
        return sInstance;
    }

    /** Logs in on the chat service; the first login of a name registers its password. */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)
                || !ChatServer.checkPassword(username, password)) {
            callback.onError(ERROR_INVALID_LOGIN, "invalid user name or password");
            return;
        }
        mUser = username;
        mConversations.clear();
        for (EMConnectionListener listener : mConnectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
        deliverPending();
    }

    public void logout(EMCallBack callback) {
        mUser = null;
        mConversations.clear();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Loads every conversation this device stored for the logged-in user into memory. */
    public void loadAllConversations() {
        mConversations.putAll(localDb());
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return mConversations;
    }

    /** The conversation with username, created when there is none yet. */
    public EMConversation getConversation(String username) {
        EMConversation conversation = mConversations.get(username);
        if (conversation == null) {
            conversation = localDb().get(username);
            if (conversation == null) {
                conversation = new EMConversation(username);
                localDb().put(username, conversation);
            }
            mConversations.put(username, conversation);
        }
        return conversation;
    }

    /** Deletes the conversation with username and its messages; false when there was none. */
    public boolean deleteConversation(String username) {
        mConversations.remove(username);
        return localDb().remove(username) != null;
    }

    /**
     * Sends message to its receipt: it joins the sender's conversation, a file body is uploaded,
     * and the receiver gets a copy (at once when logged in here, else at their next login).
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        message.status = EMMessage.Status.INPROGRESS;
        if (mUser == null || TextUtils.isEmpty(message.getTo())) {
            message.status = EMMessage.Status.FAIL;
            callback.onError(ERROR_NOT_LOGGED_IN, "not logged in or no receipt");
            return;
        }
        message.mFrom = mUser;
        if (message.getBody() instanceof FileMessageBody) {
            try {
                ((FileMessageBody) message.getBody()).upload();
            } catch (IOException e) {
                message.status = EMMessage.Status.FAIL;
                callback.onError(ERROR_FILE, e.getMessage());
                return;
            }
        }
        getConversation(message.getTo()).addMessage(message, false);
        message.status = EMMessage.Status.SUCCESS;
        ChatServer.deliver(message.receivedCopy());
        callback.onSuccess();
    }

    /**
     * Another user of the chat service sends message from their own device (for tests): it goes
     * out as from that user and reaches its receiver as any sent message does, at once when the
     * receiver is the user logged in here, who stays logged in.
     */
    public static void sendAs(String from, EMMessage message) throws IOException {
        message.mFrom = from;
        if (message.getBody() instanceof FileMessageBody) {
            ((FileMessageBody) message.getBody()).upload();
        }
        message.status = EMMessage.Status.SUCCESS;
        ChatServer.deliver(message.receivedCopy());
    }

    /** Accepts the invitation username sent to the logged-in user: both become contacts. */
    public void acceptInvitation(String username) throws EaseMobException {
        ChatServer.answer(requireUser(), username, true);
    }

    public void refuseInvitation(String username) throws EaseMobException {
        ChatServer.answer(requireUser(), username, false);
    }

    /** Downloads an uploaded file to localUrl; headers carry the file's share-secret. */
    public void downloadFile(String remoteUrl, String localUrl, Map<String, String> headers,
            EMCallBack callback) {
        byte[] data = ChatServer.getFile(remoteUrl, headers.get("share-secret"));
        if (data == null) {
            callback.onError(ERROR_FILE, "no such file: " + remoteUrl);
            return;
        }
        try {
            File file = new File(localUrl);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), data);
        } catch (IOException e) {
            callback.onError(ERROR_FILE, e.getMessage());
            return;
        }
        callback.onProgress(100, null);
        callback.onSuccess();
    }

    public EMChatOptions getChatOptions() {
        return mChatOptions;
    }

    public void setChatOptions(EMChatOptions options) {
        mChatOptions = options;
    }

    /** Registers listener for the given kinds of event, replacing its earlier registration. */
    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        mEventListeners.put(listener, Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        mEventListeners.remove(listener);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.remove(listener);
    }

    String requireUser() throws EaseMobException {
        String user = mUser;
        if (user == null) {
            throw new EaseMobException("not logged in");
        }
        return user;
    }

    /** A message that reached the logged-in user while logged in. */
    void onNewMessage(EMMessage message) {
        getConversation(message.getFrom()).addMessage(message, true);
        fire(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
    }

    /**
     * Hands what waited in the logged-in user's mailbox to this client once the app is inited:
     * messages as one EventOfflineMessage, contact changes to the contact listener when set.
     */
    void deliverPending() {
        String user = mUser;
        if (user == null || !EMChat.getInstance().mAppInited) {
            return;
        }
        List<EMMessage> messages = ChatServer.takeMessages(user);
        for (EMMessage message : messages) {
            getConversation(message.getFrom()).addMessage(message, true);
        }
        if (!messages.isEmpty()) {
            fire(new EMNotifierEvent(EMNotifierEvent.Event.EventOfflineMessage, messages));
        }
        EMContactListener listener = EMContactManager.getInstance().mContactListener;
        if (listener != null) {
            for (ChatServer.ContactEvent event : ChatServer.takeContactEvents(user)) {
                event.deliver(listener);
            }
        }
    }

    private void fire(EMNotifierEvent event) {
        List<EMEventListener> listeners = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : mEventListeners.entrySet()) {
                if (entry.getValue().contains(event.getEvent())) {
                    listeners.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    private Hashtable<String, EMConversation> localDb() {
        String user = mUser;
        if (user == null) {
            throw new IllegalStateException("not logged in");
        }
        synchronized (mLocalDb) {
            if (!mLocalDb.containsKey(user)) {
                mLocalDb.put(user, new Hashtable<String, EMConversation>());
            }
            return mLocalDb.get(user);
        }
    }
}
