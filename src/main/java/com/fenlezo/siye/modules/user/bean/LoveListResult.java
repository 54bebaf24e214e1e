/*
 * Holds one page of love-list entries: a boolean flag, the string lp, and the entries. Each entry
 * carries a show time, an id, an update time, a ResumeBean, and a list of RedBagItem records that
 * each have their own update time and tip. These are plain beans with getters and setters; they do
 * no parsing or conversion themselves.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.ArrayList;

public class LoveListResult extends BaseBean {
    private boolean next;
    private String lp;
    private ArrayList<ListBean> list;

    /**
     * Returns the next flag as stored; nothing in this class sets it.
     */
    public boolean hasNext() {
        return next;
    }

    public String getLastPage() {
        return lp;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String show_time;
        private int id;
        private String update_time;
        private ResumeBean resume;
        /**
         * Returned by getRedBagList exactly as stored, so it stays null until setList_redbag or
         * field filling sets it.
         */
        private ArrayList<RedBagItem> list_redbag;

        public static class RedBagItem {
            private String update_time;
            private String tip;

            public String getUpdateTime() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }
        }

        public String getShowTime() {
            return show_time;
        }

        public String getTime() {
            // Returns the same show_time as getShowTime.
            return show_time;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public ResumeBean getResume() {
            return resume;
        }

        public void setResume(ResumeBean resume) {
            this.resume = resume;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public int getId() {
            return id;
        }


        public ArrayList<RedBagItem> getRedBagList() {
            return list_redbag;
        }

        public void setList_redbag(ArrayList<RedBagItem> list_redbag) {
            this.list_redbag = list_redbag;
        }

        /**
         * Adds nothing to Resume; it only gives the nested resume field a type of its own.
         */
        public static class ResumeBean extends Resume {
        }

    }
}
