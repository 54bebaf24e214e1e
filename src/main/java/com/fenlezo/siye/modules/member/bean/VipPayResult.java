/*
 * Response model for the payment page. obj holds the purchasable plans, a count, a banner text and
 * two integer switches. Several getters are aliases: getObj and getData return the same object,
 * and getTagBanner and getTipImage return the same banner. getAlipayStatus reads xz_switch and
 * getWxpayStatus reads xw_switch, so callers using the alias names depend on that pairing. Each
 * plan carries float prices, a default flag and an availability flag.
 */
package com.fenlezo.siye.modules.member.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.List;

public class VipPayResult extends BaseBean {

    /**
     * obj : {"list":[{"id":"1","name":"一个月","price":"0.1","gift_gold_num":"21","redbag":"1.00","old_price":"100","sub_price":"2","bill_name":"超级VIP"}],"num":"1"}
     */

    private PayPageData obj;

    public PayPageData getObj() {
        return obj;
    }

    /**
     * Alias of getObj; both return the same field.
     */
    public PayPageData getData() {
        return obj;
    }

    public void setObj(PayPageData obj) {
        this.obj = obj;
    }

    public static class PayPageData {
        /**
         * id : 1
         * name : 一个月
         * price : 0.1
         * gift_gold_num : 21
         * redbag : 1.00
         * old_price : 100
         * sub_price : 2
         * bill_name : 超级VIP
         */

        private List<PayProduct> list;
        /**
         * Read from the payload as given; nothing here ties it to the size of list.
         */
        private int num;
        private String tag_banner;
        private int xw_switch;
        private int xz_switch;

        public int getXwSwitch() {
            return xw_switch;
        }

        public int getXzSwitch() {
            return xz_switch;
        }


        public String getTagBanner() {
            return tag_banner;
        }

        public String getTipImage() {
            return tag_banner;
        }

        /**
         * Same value as getXzSwitch.
         */
        public int getAlipayStatus() {
            return xz_switch;
        }

        /**
         * Same value as getXwSwitch.
         */
        public int getWxpayStatus() {
            return xw_switch;
        }

        public void setTag_banner(String tag_banner) {
            this.tag_banner = tag_banner;
        }

        public List<PayProduct> getList() {
            return list;
        }

        public void setList(List<PayProduct> list) {
            this.list = list;
        }

        public static class PayProduct {


            /**
             * is_default : 1
             * id : 2
             * name : 一个月
             * price : 0.10
             * gift_gold_num : 21
             * redbag : 0.00
             * old_price : 100.00
             * sub_price : 40.00
             * bill_name : 超级VIP
             * is_able : 1
             */

            private int is_default;
            private int id;
            private String name;
            private int gift_gold_num;
            /**
             * Amounts are floats, so a value such as 0.10 is held only approximately; round when
             * formatting for display.
             */
            private float redbag;
            private float price;
            private float old_price;
            private float sub_price;
            private String bill_name;
            /**
             * Default and availability are int flags, not booleans; compare them against the
             * server's values.
             */
            private int is_able;

            public int getIsDefault() {
                return is_default;
            }

            public void setIsDefault(int is_default) {
                this.is_default = is_default;
            }

            public int getGiftGoldNum() {
                return gift_gold_num;
            }

            public float getRedbag() {
                return redbag;
            }

            public float getPrice() {
                return price;
            }

            public float getOldPrice() {
                return old_price;
            }

            public float getSubPrice() {
                return sub_price;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setBill_name(String bill_name) {
                this.bill_name = bill_name;
            }

            public int getIsAble() {
                return is_able;
            }
        }
    }
}
