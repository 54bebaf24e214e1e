/*
 * Carries a selectType and a position, both read-only once built.
 */
package com.fenlezo.siye.modules.main.bean;

public class TabSwitchEvent {

    public TabSwitchEvent(int selectType) {
        this.selectType = selectType;
    }

    private int selectType;

    /**
     * Stays -1 when the one-argument constructor is used, because the field initializer runs
     * before that constructor's body; only the two-argument constructor sets a real position.
     */
    private int position = -1;

    public TabSwitchEvent(int selectType, int position) {
        this.selectType = selectType;
        this.position = position;
    }

    public int getSelectType() {
        return selectType;
    }

    public int getPosition() {
        return position;
    }
}
