/*
 * Holds one follow flag, fixed by the constructor since the class offers no setter.
 */
package com.fenlezo.siye.modules.user.bean;

public class FollowStatus {
    private boolean isFollow;

    public FollowStatus(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isFollow() {
        return isFollow;
    }


}
