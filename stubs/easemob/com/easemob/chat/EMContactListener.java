// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob.chat;

import java.util.List;

/**
 * Told of the logged-in user's contact changes made by other users.
 */
public interface EMContactListener {

    void onContactAdded(List<String> usernameList);

    void onContactDeleted(List<String> usernameList);

    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);

    void onContactRefused(String username);
}
