/*
 * Response bean carrying a user's profile in UserInfo2: nick name, birthdate, image and avatar
 * strings, province, city, height, and a nested AuthJob with an id and a profession. The getters
 * use camel case, while most setters keep the underscored field names.
 */
package com.fenlezo.siye.modules.login_regist.callback;

import com.fenlezo.lib.base.BaseBean;

/**
 * 用户个人信息
 * <p>
 */
public class UserInfoResponse extends BaseBean {
    private UserInfo2 obj;

    public UserInfo2 getObj() {
        return obj;
    }

    public void setObj(UserInfo2 userInfo) {
        obj = userInfo;
    }

    public static class UserInfo2 {
        /**
         * img and avatar can be written through setImg and setAvatar but have no getter in this
         * class, so values set there are not readable through it.
         */
        private String img;                
        private String nick_name;          
        private String birthdate;          
        private String avatar_small;       
        private String avatar;             
        private String prov;               
        private String city;               
        /**
         * height has only a getter and stays 0 unless it is filled by reflection.
         */
        private int height;                
        private AuthJob auth_job;          
        
        public String getNickName() {
            return nick_name;
        }

        /**
         * Setter names such as setNick_name mirror the field, unlike the matching getter
         * getNickName, so a search for one name won't find the other.
         */
        public void setNick_name(String nick) {
            nick_name = nick;
        }

        public String getAvatarSmall() {
            return avatar_small;
        }
        
        public void setAvatar_small(String smallImage) {
            avatar_small = smallImage;
        }


        public void setImg(String img) {
            this.img = img;
        }

        public String getBirthdate() {
            return birthdate;
        }
        
        public void setBirthdate(String birth) {
            birthdate = birth;
        }

        public String getCity(){
            return city;
        }
        
        public void setCity(String city) {
            this.city = city;
        }

        public AuthJob getAuthJob() {
            return auth_job;
        }   

        public void setAvatar(String img) {
            avatar = img;
        }

        public String getProv() {
            return prov;
        }
        
        public void setProv(String prov) {
            this.prov = prov;
        }
        
        public int getHeight() {
            return height;
        }
        
        public void setAuth_job(AuthJob authJob) {
            auth_job = authJob;
        }


        /**
         * getName and getProfession both return profession, while id has only a getter and
         * defaults to 0.
         */
        public static class AuthJob {
            private int id;                    
            private String profession;         
            
            public int getId() {
                return id;
            }
            
            public String getProfession() {
                return profession;
            }

            public String getName() {
                return profession;
            }

            public void setProfession(String profession) {
                this.profession = profession;
            }
        }
    }
}
