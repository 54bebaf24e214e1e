/*
 * Wraps a single isBuy flag, set by the constructor and changeable through setBuy.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class BuyGoldEvent {
    private boolean isBuy;

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public BuyGoldEvent(boolean isBuy) {
        this.isBuy = isBuy;
    }
}
