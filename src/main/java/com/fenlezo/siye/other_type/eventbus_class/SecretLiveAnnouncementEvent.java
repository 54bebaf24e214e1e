package com.fenlezo.siye.other_type.eventbus_class;

/**
 * Posted after the secret-live announcement has been edited.
 */
public class SecretLiveAnnouncementEvent {
    private String content;

    public SecretLiveAnnouncementEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
