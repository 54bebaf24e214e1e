/*
 * Carries a redType String and an isShowRed flag, both readable but with no setters.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class RedVideoChatEvent {
    public static final String INVITE_GREET_REJECT = "INVITE_GREET_REJECT";

    /**
     * Starts as true, so the one-argument constructor yields isShowRed true.
     */
    private boolean isShowRed = true;

    private String redType;

    public RedVideoChatEvent(String redType) {
        this.redType = redType;
    }

    public RedVideoChatEvent(String redType, boolean isShowRed) {
        this.redType = redType;
        this.isShowRed = isShowRed;
    }

    public boolean isShowRed() {
        return isShowRed;
    }

    public String getRedType() {
        return redType;
    }
}
