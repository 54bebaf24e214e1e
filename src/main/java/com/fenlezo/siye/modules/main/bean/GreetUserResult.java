/*
 * Carries a GreetUserList in obj, which wraps an ArrayList of GreetUser entries. Each entry has
 * profile fields: age, height, profession, avatar_small, nick_name and id. Each entry also has a
 * selected int that can be set after loading. Only some of these fields have setters, so id, age
 * and height stay as loaded.
 */
package com.fenlezo.siye.modules.main.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.ArrayList;

public class GreetUserResult extends BaseBean {
    private GreetUserList obj;

    public GreetUserList getObj() {
        return obj;
    }

    public void setObj(GreetUserList obj) {
        this.obj = obj;
    }

    public static class GreetUserList {
        /**
         * The list is typed as a concrete ArrayList, and the getter returns it directly, so
         * callers that change it change this object too.
         */
        private ArrayList<GreetUser> greet_user;

        public ArrayList<GreetUser> getGreet_user() {
            return greet_user;
        }

        public void setGreet_user(ArrayList<GreetUser> greet_user) {
            this.greet_user = greet_user;
        }

        public static class GreetUser {
            private int age;
            private int height;
            private String profession;
            private String avatar_small;
            private String nick_name;
            private int id;
            /**
             * selected is an int rather than a boolean and is the only numeric field with a
             * setter, so callers can flip it per entry while keeping the list.
             */
            private int selected;

            public int getSelected() {
                return selected;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public String getProfession() {
                return profession;
            }

            public void setProfession(String profession) {
                this.profession = profession;
            }

            public int getId() {
                return id;
            }

            public String getAvatar_small() {
                return avatar_small;
            }

            public void setAvatar_small(String avatar_small) {
                this.avatar_small = avatar_small;
            }

            public int getAge() {
                return age;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public int getHeight() {
                return height;
            }
        }
    }
}
