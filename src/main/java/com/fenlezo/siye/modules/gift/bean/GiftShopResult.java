/*
 * Models the gift shop list reply from the shop endpoint, each GiftShopItem giving price, name,
 * id, small image and a default flag. GiftShopPresenter passes the whole result to its view.
 */
package com.fenlezo.siye.modules.gift.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.ArrayList;

public class GiftShopResult extends BaseBean {

    private ArrayList<GiftShopItem> list;

    public ArrayList<GiftShopItem> getList() {
        return list;
    }

    public void setList(ArrayList<GiftShopItem> list) {
        this.list = list;
    }

    /**
     * Several fields are exposed under more than one getter name, all returning the same stored
     * value.
     */
    public static class GiftShopItem {

        private int gold;
        private String name;
        private int id;
        private String img_small;

        public int getGold() {
            return gold;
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


        public String getImgSmall() {
            return img_small;
        }

        public void setImg_small(String img_small) {
            this.img_small = img_small;
        }

        /**
         * An int, not a boolean; isDefault, getIsDefault and getDefaultChecked all return it
         * unchanged.
         */
        private int is_default;

        public int isDefault() {
            return is_default;
        }

        public int getIsDefault() {
            return is_default;
        }

        public int getDefaultChecked() {
            return is_default;
        }

        /**
         * Same value as getGold.
         */
        public int getPrice() {
            return gold;
        }

        public String getImage() {
            return img_small;
        }
    }
}
