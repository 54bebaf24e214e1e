/*
 * Holds one long banned_chat_time value, which stays zero until setBanned_chat_time is called,
 * since there is no constructor argument.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class BannedChatTimeEvent {
    private long banned_chat_time;

    public long getBanned_chat_time() {
        return banned_chat_time;
    }

    public void setBanned_chat_time(long banned_chat_time) {
        this.banned_chat_time = banned_chat_time;
    }
}
