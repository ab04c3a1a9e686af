// Part of the stand-in for the app's backend (see StandInServer).
package server;

/** Messaging: users' IM names, friendships, mobile numbers, positions. */
class ChatActions {

    ChatActions(StandInServer server) {
    }
}
