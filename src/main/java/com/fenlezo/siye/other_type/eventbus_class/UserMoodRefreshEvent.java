/*
 * Carries a type code and an optional moodId, each with a getter and setter.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class UserMoodRefreshEvent {
    /**
     * ADD_TYPE and DEL_TYPE are named values for type; the constructors do not check that type is
     * one of them.
     */
    public final static int ADD_TYPE = 1;
    public final static int DEL_TYPE = -1;
    private int type =0;
    private int moodId;
    /**
     * This form leaves moodId zero.
     */
    public UserMoodRefreshEvent(int type) {
        this.type = type;
    }

    public UserMoodRefreshEvent(int type, int moodId) {
        this.type = type;
        this.moodId = moodId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMoodId() {
        return moodId;
    }

    public void setMoodId(int moodId) {
        this.moodId = moodId;
    }
}
