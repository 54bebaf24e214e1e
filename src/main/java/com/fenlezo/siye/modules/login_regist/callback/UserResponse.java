/*
 * Response bean with a UserProfile: city, province, nickname, head image URL, sex, user id and a
 * user_enter flag.
 */
package com.fenlezo.siye.modules.login_regist.callback;

import java.io.Serializable;

import com.fenlezo.lib.base.BaseBean;

/**
 * 个人基本信息
 * <p>
 */
public class UserResponse extends BaseBean {
    private UserProfile obj;

    public UserProfile getObj() {
        return obj;
    }

    public void setObj(UserProfile userInfo) {
        obj = userInfo;
    }

    /**
     * UserProfile is Serializable on its own, so it can be passed without its enclosing response;
     * UserResponse is Serializable only if BaseBean is.
     */
    public static class UserProfile implements Serializable{
        private String city;              
        private String headimgurl;         
        private String nickname;           
        private String province;           
        /**
         * sex is stored as a raw int; this class gives no meaning to its values.
         */
        private int sex;                   
        private int user_id;               
        /**
         * user_enter is read only through isUserEnter and stays false unless it is filled by
         * reflection.
         */
        private boolean user_enter;        


        public boolean isUserEnter() {
            return user_enter;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getUserId() {
            return user_id;
        }

        /**
         * The camel-case accessors setUserId and getUserId read and write the snake-case field
         * user_id.
         */
        public void setUserId(int user_id) {
            this.user_id = user_id;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    }
}
