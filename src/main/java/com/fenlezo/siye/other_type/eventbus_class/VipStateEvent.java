/*
 * Wraps one int vipState, set by the constructor and replaceable through setVipState.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class VipStateEvent {
    private int vipState;

    public VipStateEvent(int vipState) {
        this.vipState = vipState;
    }

    public int getVipState() {
        return vipState;
    }

    public void setVipState(int vipState) {
        this.vipState = vipState;
    }
}
