// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.List;

/**
 * The logged-in user's contacts: invitations sent, contacts deleted and listed, and the listener
 * that hears other users' answers.
 */
public class EMContactManager {

    private static final EMContactManager sInstance = new EMContactManager();

    EMContactListener mContactListener;

    public static EMContactManager getInstance() {
        return sInstance;
    }

    public void setContactListener(EMContactListener listener) {
        mContactListener = listener;
        EMChatManager.getInstance().deliverPending();
    }

    public void removeContactListener() {
        mContactListener = null;
    }

    /** Invites username to become a contact; the reason travels with the invitation. */
    public void addContact(String username, String reason) throws EaseMobException {
        String user = EMChatManager.getInstance().requireUser();
        if (username == null || username.isEmpty() || username.equals(user)) {
            throw new EaseMobException("cannot invite " + username);
        }
        ChatServer.invite(user, username, reason);
    }

    /** Another user invites username from their own device (for tests, see EMChatManager.sendAs). */
    public static void addContactAs(String from, String username, String reason) {
        ChatServer.invite(from, username, reason);
    }

    /** Another user answers, from their own device, the invitation inviter sent them (for tests). */
    public static void answerInvitationAs(String invitee, String inviter, boolean accept) throws EaseMobException {
        ChatServer.answer(invitee, inviter, accept);
    }

    /** Another user deletes contact from their own device (for tests and the stand-in backend). */
    public static void deleteContactAs(String user, String contact) {
        ChatServer.deleteContact(user, contact);
    }

    /** Any user's contacts, as the service keeps them (for tests and the stand-in backend). */
    public static List<String> contactsOf(String user) {
        return ChatServer.contactsOf(user);
    }

    public void deleteContact(String username) throws EaseMobException {
        ChatServer.deleteContact(EMChatManager.getInstance().requireUser(), username);
    }

    public List<String> getContactUserNames() throws EaseMobException {
        return ChatServer.contactsOf(EMChatManager.getInstance().requireUser());
    }
}
