/*
 * Response bean whose obj holds ChatSettings values read when setting up a chat. Fields use
 * snake_case names while most accessors are camelCase. Ints read 0 and strings null when a value
 * is absent. Only tip_msg, top_msg and ban_porn can be changed after creation, through setters
 * whose names keep the underscores.
 */
package com.fenlezo.siye.im.bean;

import com.fenlezo.lib.base.BaseBean;

public class ChatSettingsResponse extends BaseBean {
    private ChatSettings obj;

    public ChatSettings getObj() {
        return obj;
    }

    public void setObj(ChatSettings obj) {
        this.obj = obj;
    }

    public static class ChatSettings {
        private String tip_msg;
        private int sms_num;
        /**
         * Read through isPayer.
         */
        private boolean is_payer;
        /**
         * Kept as an int rather than a boolean, so callers compare the number returned by
         * getIsSend.
         */
        private int is_send;
        private int gold_account;
        private int gold_cost;
        private int gold_bean_sum;
        private int gold_bean_price;
        private int friend_level;
        private String ban_porn;
        /**
         * Read through getTopMsg but written through setTop_msg, so the two accessor names do not
         * match.
         */
        private String top_msg;

        public String getTopMsg() {
            return top_msg;
        }

        public void setTop_msg(String top_msg) {
            this.top_msg = top_msg;
        }

        public void setBan_porn(String ban_porn) {
            this.ban_porn = ban_porn;
        }

        public int getGoldBeanPrice() {
            return gold_bean_price;
        }

        public boolean isPayer() {
            return is_payer;
        }

        public int getIsSend() {
            return is_send;
        }

        public int getGoldAccount() {
            return gold_account;
        }


        public int getGoldBeanSum() {
            return gold_bean_sum;
        }

        public int getGoldCost() {
            return gold_cost;
        }

        public String getTipMsg() {
            return tip_msg;
        }

        public void setTip_msg(String tip_msg) {
            this.tip_msg = tip_msg;
        }

        public int getFriendLevel() {
            return friend_level;
        }

        public int getSmsNum() {
            return sms_num;
        }

        public String getBanPorn() {
            return ban_porn;
        }
    }
}
