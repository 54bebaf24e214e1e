package com.fenlezo.siye.other_type.eventbus_class;

import java.util.HashMap;

/**
 * Carries the mood feed's filter parameters to the feed of the given type.
 */
public class MoodFilterMapEvent {
    private HashMap<String, Object> map;
    private int type;

    public MoodFilterMapEvent(HashMap<String, Object> map, int type) {
        this.map = map;
        this.type = type;
    }

    public HashMap<String, Object> getMap() {
        return map;
    }

    public int getType() {
        return type;
    }
}
