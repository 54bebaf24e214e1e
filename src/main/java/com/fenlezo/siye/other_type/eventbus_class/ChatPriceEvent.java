/*
 * Wraps one int womanchatPrice, set by the constructor and replaceable through setWomanchatPrice.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class ChatPriceEvent {
    private int womanchatPrice;


    public ChatPriceEvent(int womanchatPrice) {
        this.womanchatPrice = womanchatPrice;
    }

    public int getWomanchatPrice() {
        return womanchatPrice;
    }

    public void setWomanchatPrice(int womanchatPrice) {
        this.womanchatPrice = womanchatPrice;
    }
}
