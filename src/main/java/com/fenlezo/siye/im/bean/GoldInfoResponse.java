/*
 * Response bean whose obj holds a GoldInfo with gold and gold-bean values and two flags; none of
 * them has a setter, so each stays at its default until filled from outside these methods.
 */
package com.fenlezo.siye.im.bean;

import com.fenlezo.lib.base.BaseBean;

public class GoldInfoResponse extends BaseBean {
    private GoldInfo obj;

    public GoldInfo getObj() {
        return obj;
    }

    public void setObj(GoldInfo obj) {
        this.obj = obj;
    }

    public static class GoldInfo {
        private int gold_account;
        private int gold_cost;
        private int gold_bean_sum;
        private int gold_bean_price;
        private boolean active;
        /**
         * Read through isSend.
         */
        private boolean send;
        public int getGoldAccount() {
            return gold_account;
        }

        public int getGoldBeanPrice() {
            return gold_bean_price;
        }

        public int getGoldBeanSum() {
            return gold_bean_sum;
        }

        public int getGoldCost() {
            return gold_cost;
        }

        public boolean isSend() { return send; }

        /**
         * True when the server asks for the chat to be marked as used (chat/update_used).
         */
        public boolean isNeedUpdateUsed() {
            return active;
        }
    }
}
