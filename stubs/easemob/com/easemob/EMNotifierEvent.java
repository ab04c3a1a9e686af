// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob;

/**
 * An event of the chat client: its kind and its data (an EMMessage for EventNewMessage, the
 * List of EMMessage received while logged out for EventOfflineMessage).
 */
public class EMNotifierEvent {

    /**
     * Only two of the real SDK's event kinds exist here.
     */
    public enum Event {
        EventNewMessage,
        EventOfflineMessage
    }

    private final Event mEvent;
    private final Object mData;

    public EMNotifierEvent(Event event, Object data) {
        mEvent = event;
        mData = data;
    }

    public Event getEvent() {
        return mEvent;
    }

    public Object getData() {
        return mData;
    }
}
