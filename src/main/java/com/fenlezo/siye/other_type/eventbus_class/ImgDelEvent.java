package com.fenlezo.siye.other_type.eventbus_class;

/**
 * Posted when a life photo or, with isSecret, a secret photo has been deleted.
 */
public class ImgDelEvent {
    private boolean isSecret;

    public ImgDelEvent(boolean isSecret) {
        this.isSecret = isSecret;
    }

    public boolean isSecret() {
        return isSecret;
    }
}
