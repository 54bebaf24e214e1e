/*
 * Response bean whose obj holds a UserProfile; nickname and avatar have accessors, while id has
 * none, so it cannot be read through this class.
 */
package com.fenlezo.siye.im.bean;

import com.fenlezo.lib.base.BaseBean;

/**
 * <p >个人用户类</p>
 */

public class UserInfoResponse extends BaseBean {
    private UserProfile obj;

    public UserProfile getObj() {
        return obj;
    }

    public void setObj(UserProfile obj) {
        this.obj = obj;
    }

    public static class UserProfile {
        private int id;
        private String nickname;
        private String avatar;
        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

    }
}
