package com.fenlezo.siye.other_type.eventbus_class;

/**
 * Posted after the greeting text has been edited.
 */
public class GreetingsContentEvent {
    private String content;

    public GreetingsContentEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
