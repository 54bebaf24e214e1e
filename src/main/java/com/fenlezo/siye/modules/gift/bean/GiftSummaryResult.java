/*
 * Models a summary of received gifts: an overall sum plus per-gift items with image, name and
 * count. The wrapper holds one GiftSummary in obj, which is null until set.
 */
package com.fenlezo.siye.modules.gift.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.ArrayList;

public class GiftSummaryResult extends BaseBean {


    private GiftSummary obj;

    public GiftSummary getObj() {
        return obj;
    }

    public void setObj(GiftSummary obj) {
        this.obj = obj;
    }

    public static class GiftSummary {

        /**
         * sum has only a getter; it is not computed from the items' gift_sum values here.
         */
        private int sum;
        private ArrayList<GiftSummaryItem> list;

        public int getSum() {
            return sum;
        }



        public ArrayList<GiftSummaryItem> getList() {
            return list;
        }

        public void setList(ArrayList<GiftSummaryItem> list) {
            this.list = list;
        }

        public static class GiftSummaryItem {

            private String img;
            /**
             * name has a setter but no getter in this class.
             */
            private String name;
            /**
             * getGiftSum and getGiftCount both return this value.
             */
            private int gift_sum;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }


            public int getGiftSum() {
                return gift_sum;
            }

            public int getGiftCount() {
                return gift_sum;
            }

            public String getImage() {
                return img;
            }



            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
