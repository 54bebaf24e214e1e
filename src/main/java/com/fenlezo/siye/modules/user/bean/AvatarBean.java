/*
 * Holds a single avatarSmall string, set through the constructor or setAvatarSmall and read back
 * unchanged.
 */
package com.fenlezo.siye.modules.user.bean;

public class AvatarBean {
    private String avatarSmall;

    public AvatarBean(String avatarSmall) {
        this.avatarSmall = avatarSmall;
    }

    public String getAvatarSmall() {
        return avatarSmall;
    }

    public void setAvatarSmall(String avatarSmall) {
        this.avatarSmall = avatarSmall;
    }
}
