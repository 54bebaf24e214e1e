/*
 * Response model for the price list: a banner object under obj and, beside it at top level, the
 * list of plans. Each plan carries an id, a name, current, original and reduced prices as floats,
 * a billing name that has only a setter, and an availability flag. Unlike VipPayResult, the plan
 * list sits next to obj rather than inside it.
 */
package com.fenlezo.siye.modules.member.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.List;

public class VipPriceResult extends BaseBean {

    /**
     * obj : {"tag_banner":"每天最多省6元，立省100元"}
     * list : [{"id":"2","name":"一个月","price":"0.10","old_price":"100.00","sub_price":"40.00","bill_name":"超级VIP","is_able":"1"},{"id":"4","name":"NFC 一年","price":"312.30","old_price":"529.00","sub_price":"216.70","bill_name":"超级VIP","is_able":"0"}]
     */

    private VipPriceBanner obj;
    /**
     * Null until set or filled from a response, so check it before iterating.
     */
    private List<VipPrice> list;

    public VipPriceBanner getObj() {
        return obj;
    }

    public void setObj(VipPriceBanner obj) {
        this.obj = obj;
    }

    public List<VipPrice> getList() {
        return list;
    }

    public void setList(List<VipPrice> list) {
        this.list = list;
    }


    public static class VipPrice {
        /**
         * id : 2
         * name : 一个月
         * price : 0.10
         * old_price : 100.00
         * sub_price : 40.00
         * bill_name : 超级VIP
         * is_able : 1
         */

        private int id;
        private String name;
        /**
         * Floats hold decimals such as 0.10 only approximately; round when formatting for display.
         */
        private float price;
        private float old_price;
        private float sub_price;
        private String bill_name;
        private int is_able;

        public float getPrice() {
            return price;
        }



        public float getOldPrice() {
            return old_price;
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

        public float getSubPrice() {
            return sub_price;
        }
    }

    public static class VipPriceBanner {
        /**
         * tag_banner : 每天最多省6元，立省100元
         */

        private String tag_banner;

        public String getTagBanner() {
            return tag_banner;
        }

        /**
         * Returns the same banner text as getTagBanner.
         */
        public String getTipImage() {
            return tag_banner;
        }

        public void setTag_banner(String tag_banner) {
            this.tag_banner = tag_banner;
        }
    }
}
