package com.fenlezo.siye.other_type.eventbus_class;

/**
 * Carries no data; only its type matters.
 */
public class NotifyEvent {
    public NotifyEvent() {
    }
}
