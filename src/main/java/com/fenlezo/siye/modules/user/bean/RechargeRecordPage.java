/*
 * Carries one page of recharge records: an ArrayList of RechargeRecord, the next flag read by
 * isNext and the lp string. Each record holds id, price, msg, create_time and num.
 */
package com.fenlezo.siye.modules.user.bean;

import java.util.ArrayList;

import com.fenlezo.lib.base.BaseBean;

public class RechargeRecordPage extends BaseBean {

    private boolean next;
    private String lp;
    private ArrayList<RechargeRecord> list;

    /**
     * next has no setter here; isNext returns false unless the field is filled outside this
     * class's methods.
     */
    public boolean isNext() {
        return next;
    }

    public String getLp() {
        return lp;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    public ArrayList<RechargeRecord> getList() {
        return list;
    }

    public void setList(ArrayList<RechargeRecord> list) {
        this.list = list;
    }

    public static class RechargeRecord {

        private int id;
        private double price;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCreateTime() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        private String msg;
        private String create_time;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * num is a String, not a number, so parse it before arithmetic; Integer.parseInt throws
         * NumberFormatException on non-numeric text.
         */
        private String num;

    }
}
