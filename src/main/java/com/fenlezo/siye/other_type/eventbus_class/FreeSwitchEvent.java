/*
 * Carries a free_switch state and an isForceClose flag, each with a getter and setter.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class FreeSwitchEvent {
    //开关状态
    private boolean free_switch;
    private boolean isForceClose;

    /**
     * The one-argument form leaves isForceClose false.
     */
    public FreeSwitchEvent(boolean free_switch) {
        this.free_switch = free_switch;
    }
    public FreeSwitchEvent(boolean free_switch,boolean isForceClose) {
        this.free_switch = free_switch;
        this.isForceClose = isForceClose;
    }
    public boolean isForceClose() {
        return isForceClose;
    }

    public void setForceClose(boolean forceClose) {
        isForceClose = forceClose;
    }

    public boolean isFree_switch() {
        return free_switch;
    }

    public void setFree_switch(boolean free_switch) {
        this.free_switch = free_switch;
    }
}
