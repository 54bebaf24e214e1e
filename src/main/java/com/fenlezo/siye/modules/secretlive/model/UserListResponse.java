/*
 * Holds one page of user items along with a next flag and an lp string. Many fields are public, so
 * callers can set them directly or through the setters. Each UserItem mixes public and private
 * fields, and some values are readable under two getter names.
 */
package com.fenlezo.siye.modules.secretlive.model;

import com.fenlezo.lib.base.BaseBean;

import java.util.ArrayList;

public class UserListResponse extends BaseBean {

    /**
     * next has only a getter. list is null until it is set.
     */
    public boolean next;
    public String lp;
    public ArrayList<UserItem> list;

    public boolean isNext() {
        return next;
    }

    public String getLp() {
        return lp;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    public ArrayList<UserItem> getList() {
        return list;
    }

    public void setList(ArrayList<UserItem> list) {
        this.list = list;
    }

    /**
     * One user entry. The public fields and the setters write the same storage, so either route
     * changes what the getters return.
     */
    public static class UserItem {
        public int user_id;
        public String nick_name;
        public int age;
        public String avatar;
        public String avatar_small;
        public int sex;
        public String city;
        private int gold_bean_price;
        private String content;
        private String gold_balance;
        private String rerommend_tag;
        /**
         * isMore is read through isMore() and written through setMore.
         */
        private boolean isMore;
        private int rc_state;
        /**
         * hide_rc_state is a field separate from rc_state, and each has its own getter.
         */
        private int hide_rc_state;
        private int charm_grade;
        private int wealth_grade;
        private int height;
        public UserJob getJob() {
            return job;
        }

        public void setJob(UserJob job) {
            this.job = job;
        }

        /**
         * job is public, declared between its accessors, and stays null until set.
         */
        public UserJob job;

        public String getOnlineState() {
            return online_state;
        }

        public void setOnline_state(String online_state) {
            this.online_state = online_state;
        }

        private String online_state;
        public String rcim_account;
        public String live_content;
        public int vip_type;
        public int price;
        public int video_state;
        /**
         * isLiveSignTag is public and has no accessor methods.
         */
        public boolean isLiveSignTag;

        public int getHideRcState() {
            return hide_rc_state;
        }

        public int getHeight() {
            return height;
        }

        public String getGoldBalance() {
            return gold_balance;
        }

        public void setGold_balance(String gold_balance) {
            this.gold_balance = gold_balance;
        }

        /**
         * Returns gold_balance, the same value as getGoldBalance.
         */
        public String getExtraInfo() {
            return gold_balance;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRerommendTag() {
            return rerommend_tag;
        }

        public void setRerommend_tag(String rerommend_tag) {
            this.rerommend_tag = rerommend_tag;
        }

        public int getRcState() {
            return rc_state;
        }

        public int getGoldBeanPrice() {
            return gold_bean_price;
        }

        public int getCharmGrade() {
            return charm_grade;
        }

        public int getWealthGrade() {
            return wealth_grade;
        }

        public void setRcim_account(String rcim_account) {
            this.rcim_account = rcim_account;
        }

        /**
         * getUserId returns the public user_id field.
         */
        public int getUserId() {
            return user_id;
        }

        public int getVipType() {
            return vip_type;
        }

        public int getPrice() {
            return price;
        }

        public int getSex() {
            return sex;
        }

        public String getNickName() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getLiveContent() {
            return live_content;
        }

        public void setLive_content(String live_content) {
            this.live_content = live_content;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getVideoState() {
            return video_state;
        }

        public String getAvatarSmall() {
            return avatar_small;
        }

        public void setAvatar_small(String avatar_small) {
            this.avatar_small = avatar_small;
        }

        public int getAge() {
            return age;
        }

        public boolean isMore() {
            return isMore;
        }

        public void setMore(boolean more) {
            isMore = more;
        }

        /**
         * The job holds an id and a profession. getProfession and getName both return profession.
         */
        public static class UserJob {
            public int id;
            public String profession;

            public void setProfession(String profession) {
                this.profession = profession;
            }

            public String getProfession() {
                return profession;
            }

            public String getName() {
                return profession;
            }
        }
    }
}
