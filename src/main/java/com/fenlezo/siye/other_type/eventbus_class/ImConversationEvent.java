/*
 * Carries one isFlushStanger flag, readable and replaceable through its getter and setter.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class ImConversationEvent {
    private boolean isFlushStanger;

    public ImConversationEvent(boolean isFlushStanger) {
        this.isFlushStanger = isFlushStanger;
    }

    /**
     * The no-argument form leaves isFlushStanger false.
     */
    public ImConversationEvent() {
    }

    public boolean isFlushStanger() {
        return isFlushStanger;
    }

    public void setFlushStanger(boolean flushStanger) {
        isFlushStanger = flushStanger;
    }
}
