/*
 * Carries one page of close-friend entries: the page bean holds the list of CloseFriendItem, the
 * next flag read by isNext and the lp string. Each CloseFriendItem pairs an id and a nested Resume
 * with display text such as show_time and user_sign. Several item getters are second names for the
 * same field.
 */
package com.fenlezo.siye.modules.user.bean;

import java.util.List;

import com.fenlezo.lib.base.BaseBean;

public class CloseFriendPage extends BaseBean {

    /**
     * next has no setter here, so isNext returns false unless the field is filled outside this
     * class's methods.
     */
    private boolean next;
    private String lp;
    private List<CloseFriendItem> list;

    public CloseFriendPage() {
    }

    public boolean isNext() {
        return next;
    }
    public String getLp() {
        return lp;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    public List<CloseFriendItem> getList() {
        return list;
    }

    public void setList(List<CloseFriendItem> list) {
        this.list = list;
    }

    public static class CloseFriendItem {

        private int id;
        private Resume resume;
        private String show_time;
        private int close_friend_grade;
        private String user_sign;

        public int getId() {
            return id;
        }

        public Resume getResume() {
            return resume;
        }


        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        private String update_time;

        public String getShowTime() {
            return show_time;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public int getCloseFriendGrade() {
            return close_friend_grade;
        }

        public String getUserSign() {
            return user_sign;
        }

        public void setUser_sign(String user_sign) {
            this.user_sign = user_sign;
        }

        /**
         * Returns the same field as getUserSign, so the two always agree and setUser_sign changes
         * both.
         */
        public String getSign() {
            return user_sign;
        }

        /**
         * Same int as getCloseFriendGrade.
         */
        public int getChumGrade() {
            return close_friend_grade;
        }

        /**
         * Same field as getShowTime; setShow_time changes both.
         */
        public String getTime() {
            return show_time;
        }
    }
}
