package com.fenlezo.siye.im.video_chat.call;

/**
 * Direction of a video call. It travels between screens by name (Intent extra "callAction") and
 * its value is the call type reported to the server.
 */
public enum CallAction {
    ACTION_OUTGOING_CALL(1),
    ACTION_INCOMING_CALL(2);

    private final int value;

    CallAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
