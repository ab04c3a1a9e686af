// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The chat service, shared by every user of this JVM: accounts, contacts, pending invitations,
 * uploaded files, and per user a mailbox of messages and contact changes that wait until that
 * user is logged in on the client. A test acts as another user, beside the one logged in here,
 * through EMChatManager.sendAs and EMContactManager.addContactAs / answerInvitationAs.
 */
final class ChatServer {

    static final String FILE_URL_PREFIX = "emfile://";

    private static final Map<String, String> sPasswords = new HashMap<>();
    private static final Map<String, Set<String>> sContacts = new HashMap<>();
    /** Invitee to (inviter to reason). */
    private static final Map<String, Map<String, String>> sInvitations = new HashMap<>();
    private static final Map<String, List<EMMessage>> sMessages = new HashMap<>();
    private static final Map<String, List<ContactEvent>> sContactEvents = new HashMap<>();
    private static final Map<String, byte[]> sFiles = new HashMap<>();
    private static final Map<String, String> sFileSecrets = new HashMap<>();

    private ChatServer() {
    }

    /** A user's first login registers the password; later logins must give the same one. */
    static synchronized boolean checkPassword(String user, String password) {
        String known = sPasswords.get(user);
        if (known == null) {
            sPasswords.put(user, password);
            return true;
        }
        return known.equals(password);
    }

    static void invite(String from, String to, String reason) {
        synchronized (ChatServer.class) {
            mapOf(sInvitations, to).put(from, reason);
        }
        post(to, new ContactEvent(ContactEvent.INVITED, from, reason));
    }

    /** The invitee accepts or refuses the inviter's pending invitation. */
    static void answer(String invitee, String inviter, boolean accept) throws EaseMobException {
        synchronized (ChatServer.class) {
            if (!mapOf(sInvitations, invitee).containsKey(inviter)) {
                throw new EaseMobException("no invitation from " + inviter);
            }
            mapOf(sInvitations, invitee).remove(inviter);
            if (accept) {
                setOf(sContacts, invitee).add(inviter);
                setOf(sContacts, inviter).add(invitee);
            }
        }
        if (accept) {
            post(inviter, new ContactEvent(ContactEvent.AGREED, invitee, null));
            post(inviter, new ContactEvent(ContactEvent.ADDED, invitee, null));
            post(invitee, new ContactEvent(ContactEvent.ADDED, inviter, null));
        } else {
            post(inviter, new ContactEvent(ContactEvent.REFUSED, invitee, null));
        }
    }

    static void deleteContact(String user, String contact) {
        synchronized (ChatServer.class) {
            setOf(sContacts, user).remove(contact);
            setOf(sContacts, contact).remove(user);
        }
        post(contact, new ContactEvent(ContactEvent.DELETED, user, null));
    }

    static synchronized List<String> contactsOf(String user) {
        return new ArrayList<>(setOf(sContacts, user));
    }

    /** A received copy reaches its user at once when logged in here, else waits in the mailbox. */
    static void deliver(EMMessage received) {
        EMChatManager client = EMChatManager.getInstance();
        if (received.getTo().equals(client.mUser)) {
            client.onNewMessage(received);
        } else {
            synchronized (ChatServer.class) {
                listOf(sMessages, received.getTo()).add(received);
            }
        }
    }

    static synchronized List<EMMessage> takeMessages(String user) {
        List<EMMessage> messages = sMessages.remove(user);
        return messages != null ? messages : new ArrayList<EMMessage>();
    }

    static synchronized List<ContactEvent> takeContactEvents(String user) {
        List<ContactEvent> events = sContactEvents.remove(user);
        return events != null ? events : new ArrayList<ContactEvent>();
    }

    /** Stores an uploaded file and answers its remote url. */
    static synchronized String putFile(byte[] data, String secret) {
        String url = FILE_URL_PREFIX + UUID.randomUUID();
        sFiles.put(url, data);
        sFileSecrets.put(url, secret);
        return url;
    }

    /** The file at url, or null when there is none or the secret does not match. */
    static synchronized byte[] getFile(String url, String secret) {
        String expected = sFileSecrets.get(url);
        return expected != null && !expected.equals(secret) ? null : sFiles.get(url);
    }

    private static void post(String user, ContactEvent event) {
        synchronized (ChatServer.class) {
            listOf(sContactEvents, user).add(event);
        }
        EMChatManager.getInstance().deliverPending();
    }

    private static Map<String, String> mapOf(Map<String, Map<String, String>> map, String user) {
        if (!map.containsKey(user)) {
            map.put(user, new LinkedHashMap<String, String>());
        }
        return map.get(user);
    }

    private static Set<String> setOf(Map<String, Set<String>> map, String user) {
        if (!map.containsKey(user)) {
            map.put(user, new LinkedHashSet<String>());
        }
        return map.get(user);
    }

    private static <T> List<T> listOf(Map<String, List<T>> map, String user) {
        if (!map.containsKey(user)) {
            map.put(user, new ArrayList<T>());
        }
        return map.get(user);
    }

    /** A change of contacts, kept until its user's client has a contact listener. */
    static final class ContactEvent {
        static final int INVITED = 0, AGREED = 1, REFUSED = 2, ADDED = 3, DELETED = 4;

        final int mKind;
        final String mUser;
        final String mReason;

        ContactEvent(int kind, String user, String reason) {
            mKind = kind;
            mUser = user;
            mReason = reason;
        }

        void deliver(EMContactListener listener) {
            switch (mKind) {
                case INVITED:
                    listener.onContactInvited(mUser, mReason);
                    break;
                case AGREED:
                    listener.onContactAgreed(mUser);
                    break;
                case REFUSED:
                    listener.onContactRefused(mUser);
                    break;
                case ADDED:
                    listener.onContactAdded(Collections.singletonList(mUser));
                    break;
                default:
                    listener.onContactDeleted(Collections.singletonList(mUser));
                    break;
            }
        }
    }
}
