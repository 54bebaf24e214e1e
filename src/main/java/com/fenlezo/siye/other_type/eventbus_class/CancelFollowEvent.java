/*
 * Carries a target user id and a cancelFollow flag, both replaceable through setters.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class CancelFollowEvent {
    private int to_user_id;
    private boolean cancelFollow;

    public CancelFollowEvent(int to_user_id, boolean cancelFollow) {
        this.to_user_id = to_user_id;
        this.cancelFollow = cancelFollow;
    }

    /**
     * The one-argument form leaves cancelFollow false, which is the same as passing false to the
     * two-argument constructor.
     */
    public CancelFollowEvent(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public boolean isCancelFollow() {
        return cancelFollow;
    }

    public void setCancelFollow(boolean cancelFollow) {
        this.cancelFollow = cancelFollow;
    }
}
