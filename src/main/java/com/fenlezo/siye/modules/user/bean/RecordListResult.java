/*
 * List result holding an ArrayList of RecordItem entries together with a next flag and an lp
 * string, each read through its own getter. Each RecordItem keeps every value as a string, amounts
 * and times included.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.ArrayList;

public class RecordListResult extends BaseBean {

    /**
     * Read through isNext and false by default; it has no setter.
     */
    private boolean next;
    private String lp;
    private ArrayList<RecordItem> list;

    public boolean isNext() {
        return next;
    }

    public String getLp() {
        return lp;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }


    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public ArrayList<RecordItem> getList() {
        return list;
    }

    public void setList(ArrayList<RecordItem> list) {
        this.list = list;
    }

    public static class RecordItem {

        /**
         * msg : 参与话题[一起赚钱心得]获得成功
         * show_time : 31分钟前
         * total_fee : +50
         * name : 金币
         * state_msg : 提现成功
         */

        private String msg;
        /**
         * Holds preformatted text, as the example above shows, not a timestamp to compute with.
         * update_time is a separate field with a setter but no getter.
         */
        private String show_time;
        /**
         * Kept as text, so a signed value like "+50" from the example keeps its sign; it has to be
         * parsed before any arithmetic.
         */
        private String total_fee;
        private String update_time;
        private String name;
        private String state_msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getShowTime() {
            return show_time;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public String getStateMsg() {
            return state_msg;
        }

        public void setState_msg(String state_msg) {
            this.state_msg = state_msg;
        }

        public String getTotalFee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
