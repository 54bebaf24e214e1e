/*
 * Carries one page of visitors: an ArrayList of VisitorItem, the next flag read by isNext and the
 * lp string. Each VisitorItem holds an id, nick_name, avatar_small and create_time, most of them
 * readable under two getter names. Each item also declares its own code, lp, next, list and msg
 * fields.
 */
package com.fenlezo.siye.modules.user.bean;

import java.util.ArrayList;
import java.util.List;

import com.fenlezo.lib.base.BaseBean;

public class VisitorPage extends BaseBean {
    private ArrayList<VisitorItem> list;
    private boolean next;
    private String lp;

    public VisitorPage() {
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

    public ArrayList<VisitorItem> getList() {
        return list;
    }

    public void setList(ArrayList<VisitorItem> list) {
        this.list = list;
    }

    public static class VisitorItem {
        private int id;
        private String nick_name;

        public String getCreateTime() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        private String create_time;

        /**
         * These item-level fields are separate from the page's own next, lp and list; setLp and
         * setList below write the item's copies, not the page's.
         */
        private int code;
        private String lp;
        private boolean next;
        private List<VisitorItem> list;

        public String getNickName() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvatarSmall() {
            return avatar_small;
        }

        public void setAvatar_small(String avatar_small) {
            this.avatar_small = avatar_small;
        }

        /**
         * 头像地址
         */
        private String avatar_small;

        public int getId() {
            return id;
        }

        public int getUserId() {
            // Same int as getId.
            return id;
        }

        public String getNickname() {
            // Same field as getNickName; setNick_name changes both.
            return nick_name;
        }

        public String getAvatar() {
            // Returns avatar_small, the same field as getAvatarSmall.
            return avatar_small;
        }

        public String getTime() {
            // Same field as getCreateTime.
            return create_time;
        }


        public void setMsg(String msg) {
            this.msg = msg;
        }

        private String msg;

        public void setLp(String lp) {
            this.lp = lp;
        }

        public void setList(List<VisitorItem> list) {
            this.list = list;
        }
    }
}
