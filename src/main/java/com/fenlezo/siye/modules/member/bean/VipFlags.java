/*
 * Holds a refresh flag and a high-tier flag with getters only; the one-argument constructor leaves
 * the high-tier flag false by Java's default.
 */
package com.fenlezo.siye.modules.member.bean;

public class VipFlags {

    private boolean isFresh;
    private boolean isHignVip;

    public boolean isHignVip() {
        return isHignVip;
    }

    public VipFlags(boolean isFresh, boolean isHignVip) {
        this.isFresh = isFresh;
        this.isHignVip = isHignVip;
    }

    public VipFlags(boolean isFresh) {
        this.isFresh = isFresh;
    }

    public boolean isFresh() {
        return isFresh;
    }

}
