/*
 * Carries one page of gold-bean records: an ArrayList of GoldBeanRecord, the next flag read by
 * isNext and the lp string. Each record holds a name, an id, a gold_bean amount kept as a String
 * and a show_time string.
 */
package com.fenlezo.siye.modules.user.bean;

import java.util.ArrayList;

import com.fenlezo.lib.base.BaseBean;

public class GoldBeanPage extends BaseBean {
    private ArrayList<GoldBeanRecord> list;
    private boolean next;
    private String lp;

    public boolean isNext() {
        return next;
    }

    public String getLp() {
        return lp;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    public ArrayList<GoldBeanRecord> getList() {
        return list;
    }

    public void setList(ArrayList<GoldBeanRecord> list) {
        this.list = list;
    }

    public static class GoldBeanRecord {
        private String name;
        private int id;
        /**
         * Kept as a String, so callers must parse it before doing arithmetic; parsing non-numeric
         * text throws NumberFormatException.
         */
        private String gold_bean;
        private String show_time;

        public String getShowTime() {
            return show_time;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public String getGoldBean() {
            return gold_bean;
        }

        public void setGold_bean(String gold_bean) {
            this.gold_bean = gold_bean;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
