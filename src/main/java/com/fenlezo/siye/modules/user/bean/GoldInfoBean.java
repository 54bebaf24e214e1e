/*
 * Wraps a GoldInfo in obj: account text (gold_info, limit_msg), two int switches, a gold_sum total
 * and an ArrayList of GiftItem packages. Each GiftItem carries a price as a double, a num, a tag,
 * a gift message, a validity flag, an id and an is_default int. Several GiftItem getters are
 * second names for those same fields, so setting one field changes what both of its getters
 * return.
 */
package com.fenlezo.siye.modules.user.bean;

import java.util.ArrayList;

import com.fenlezo.lib.base.BaseBean;

public class GoldInfoBean extends BaseBean {
    private GoldInfo obj;

    public GoldInfo getObj() {
        return obj;
    }

    public void setObj(GoldInfo obj) {
        this.obj = obj;
    }

    public static class GoldInfo {
        private String gold_info;
        private String limit_msg;

        /**
         * xw_switch and xz_switch are ints with no setters here, so they read 0 unless filled
         * outside these methods.
         */
        public int getXwSwitch() {
            return xw_switch;
        }

        public int getXzSwitch() {
            return xz_switch;
        }

        private int xw_switch;
        private int xz_switch;

        public String getLimitMsg() {
            return limit_msg;
        }

        public void setLimit_msg(String limit_msg) {
            this.limit_msg = limit_msg;
        }

        public String getGoldInfo() {
            return gold_info;
        }

        public void setGold_info(String gold_info) {
            this.gold_info = gold_info;
        }

        public int getGoldSum() {
            return gold_sum;
        }

        public ArrayList<GiftItem> getList() {
            return list;
        }

        public void setList(ArrayList<GiftItem> list) {
            this.list = list;
        }

        private int gold_sum;
        private ArrayList<GiftItem> list;

        public static class GiftItem {
            private String tag;
            private int gift_num;
            private boolean is_valid;
            private String gift_msg;
            private int is_default;

            public int getIsDefault() {
                return is_default;
            }

            /**
             * Named setIsDefault, unlike the underscore setters elsewhere; it writes is_default,
             * which getIsDefault and getStatus both read.
             */
            public void setIsDefault(int is_default) {
                this.is_default = is_default;
            }


            /**
             * A double, so sums of prices can pick up rounding error; format it for display rather
             * than comparing with ==.
             */
            public double getPrice() {
                return price;
            }


            private double price;
            private int num;

            public int getNum() {
                return num;
            }


            public String getGiftMsg() {
                return gift_msg;
            }

            public void setGift_msg(String gift_msg) {
                this.gift_msg = gift_msg;
            }

            public boolean isValid() {
                return is_valid;
            }


            public int getId() {
                return id;
            }


            private int id;

            public String getTag() {
                return tag;
            }

            /**
             * Gold coins this package buys.
             */
            public int getGold() {
                return num;
            }

            /**
             * Same field as getTag; setTag changes both.
             */
            public String getNewHandTip() {
                return tag;
            }

            /**
             * Same field as getGiftMsg.
             */
            public String getGiveGold() {
                return gift_msg;
            }

            /**
             * 1 marks the package selected by default.
             */
            public int getStatus() {
                return is_default;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }
}
