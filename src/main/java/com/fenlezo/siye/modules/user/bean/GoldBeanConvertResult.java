/*
 * Result wrapping one GoldBeanConvertInfo under obj, whose fields follow the keys listed in the
 * comment above it. Values come in mixed types. gold_bean and last_week_gold_bean are ints, the
 * weekly earnings and current_week_rate are floats, and money, withdrawl_money and the today and
 * yesterday gold bean values are strings. ConvertDesc entries pair a name with a msg and arrive as
 * an ArrayList under convert_desc.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.ArrayList;

public class GoldBeanConvertResult extends BaseBean {


    /**
     * obj : {"gold_bean":该日金豆数量,
     * "withdrawl_money":上周可提现的钱,
     * "money":金豆可提现金额
     * "sys_msg":系统消息
     * "convert_desc":金豆转换描述
     * "last_week_gold_bean":上周金豆收益
     * "last_week_earning":上周总收益
     * "past_four_weeks_earning":过去4周总收益
     * "past_top_four_weeks_earning":过去4周总收益伪数据
     * "current_week_rate":分成比例伪数据
     * }
     */

    private GoldBeanConvertInfo obj;

    public GoldBeanConvertInfo getObj() {
        return obj;
    }

    public void setObj(GoldBeanConvertInfo obj) {
        this.obj = obj;
    }

    public static class GoldBeanConvertInfo {
        /**
         * An int, while today_gold_bean and yesterday_gold_bean are strings, so the three cannot
         * be compared or added without parsing the strings first.
         */
        private int gold_bean;
        /**
         * These earnings are floats, so a value such as 0.1 is stored as the nearest float, and
         * printing it raw can show extra digits.
         */
        private float last_week_earning;
        private float past_four_weeks_earning;
        private float past_top_four_weeks_earning;
        /**
         * Returns the string current_week_gain_percent, which is separate from the float
         * current_week_rate declared beside it.
         */
        public String getCurrentWeekGainPercent() {
            return current_week_gain_percent;
        }

        public void setCurrent_week_gain_percent(String current_week_gain_percent) {
            this.current_week_gain_percent = current_week_gain_percent;
        }

        private String current_week_gain_percent;
        private float current_week_rate;
        private String money;
        private String today_gold_bean;
        private String sys_msg;
        /**
         * The spelling matches the key listed above, and the getter and setter keep it as well
         * (getWithdrawlMoney, setWithdrawl_money).
         */
        private String withdrawl_money;
        private String yesterday_gold_bean;
        private int last_week_gold_bean;

        public String getWithdrawlMoney() {
            return withdrawl_money;
        }

        public void setWithdrawl_money(String withdrawl_money) {
            this.withdrawl_money = withdrawl_money;
        }

        public int getGoldBean() {
            return gold_bean;
        }

        public int getLastWeekGoldBean() {
            return last_week_gold_bean;
        }

        public float getLastWeekEarning() {
            return last_week_earning;
        }

        public float getPastFourWeeksEarning() {
            return past_four_weeks_earning;
        }

        public float getPastTopFourWeeksEarning() {
            return past_top_four_weeks_earning;
        }

        public String getYesterdayGoldBean() {
            return yesterday_gold_bean;
        }

        public void setYesterday_gold_bean(String yesterday_gold_bean) {
            this.yesterday_gold_bean = yesterday_gold_bean;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTodayGoldBean() {
            return today_gold_bean;
        }

        public void setToday_gold_bean(String today_gold_bean) {
            this.today_gold_bean = today_gold_bean;
        }

        public String getSysMsg() {
            return sys_msg;
        }

        public void setSys_msg(String sys_msg) {
            this.sys_msg = sys_msg;
        }

        private ArrayList<ConvertDesc> convert_desc;

        /**
         * Returns the stored ArrayList itself, or null if convert_desc was never set, so an empty
         * list and a missing one must be told apart.
         */
        public ArrayList<ConvertDesc> getConvertDesc() {
            return convert_desc;
        }

        public void setConvert_desc(ArrayList<ConvertDesc> convert_desc) {
            this.convert_desc = convert_desc;
        }

        /**
         * One entry of convert_desc: a name and its msg, both strings with plain getters and
         * setters.
         */
        public static class ConvertDesc {
            private String msg;
            private String name;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
