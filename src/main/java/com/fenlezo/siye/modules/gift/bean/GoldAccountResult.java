/*
 * Models the reply to a gift purchase, carrying the buyer's gold balance after the purchase.
 */
package com.fenlezo.siye.modules.gift.bean;

import com.fenlezo.lib.base.BaseBean;

public class GoldAccountResult extends BaseBean {

    private GoldAccount obj;

    public GoldAccount getObj() {
        return obj;
    }

    public void setObj(GoldAccount obj) {
        this.obj = obj;
    }

    public static class GoldAccount {

        /**
         * GiftShopHelper reads this after a success code to update the shown balance.
         */
        private int gold_account;

        public int getGoldAccount() {
            return gold_account;
        }


    }
}
