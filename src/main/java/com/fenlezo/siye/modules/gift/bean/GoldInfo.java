/*
 * Immutable holder for one gold amount.
 */
package com.fenlezo.siye.modules.gift.bean;

public class GoldInfo {
    private int gold;

    public GoldInfo(int gold) {
        this.gold = gold;
    }

    public int getGold() {
        return gold;
    }
}
