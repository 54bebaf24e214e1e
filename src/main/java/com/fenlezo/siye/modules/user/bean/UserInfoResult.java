/*
 * Result wrapping a UserInfo2 with a user's id, nick name, small avatar, sign text and several int
 * grades and codes. Getters use camel case. Only the three string fields have setters, and those
 * keep the snake_case names.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

public class UserInfoResult extends BaseBean {
    private UserInfo2 obj;

    public UserInfo2 getObj() {
        return obj;
    }

    public void setObj(UserInfo2 obj) {
        this.obj = obj;
    }

    public static class UserInfo2 {
        private int id;
        private String nick_name;
        private String avatar_small;
        /**
         * Int fields such as vip_type, sex and the grades read 0 when not set, which cannot be
         * told apart from an explicit 0.
         */
        private int vip_type;
        private int charm_grade;
        private int close_friend_grade;
        private int sex;
        private int wealth_grade;
        private String user_sign;
        private int height;

        public int getSex() {
            return sex;
        }

        public int getWealthGrade() {
            return wealth_grade;
        }

        public String getUserSign() {
            return user_sign;
        }

        public void setUser_sign(String user_sign) {
            this.user_sign = user_sign;
        }

        public int getCharmGrade() {
            return charm_grade;
        }

        public int getVipType() {
            return vip_type;
        }

        public int getId() {
            return id;
        }

        public String getAvatarSmall() {
            return avatar_small;
        }

        public void setAvatar_small(String avatar_small) {
            this.avatar_small = avatar_small;
        }

        public String getNickName() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
