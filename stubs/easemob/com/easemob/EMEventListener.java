// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob;

/**
 * Receives the events it was registered for with EMChatManager.registerEventListener.
 */
public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
