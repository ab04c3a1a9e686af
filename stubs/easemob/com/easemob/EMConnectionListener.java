// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob;

/**
 * Told when the client connects to the chat service (on login) or loses the connection.
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
