/*
 * Result wrapping a GoldInfo, which holds a gold count, a gold_bean count, a jump_url and a tip
 * text. gold is exposed twice, through getGold and getGoldCoin, which always return the same
 * value.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

public class GoldResult extends BaseBean {
    private GoldInfo obj;

    public GoldInfo getObj() {
        return obj;
    }

    public void setObj(GoldInfo obj) {
        this.obj = obj;
    }

    public static class GoldInfo {
        private int gold;

        public int getGold() {
            return gold;
        }
        /**
         * Separate from gold; getGoldBean and getGold read different fields.
         */
        private int gold_bean;
        private String jump_url;
        public int getGoldBean() {
            return gold_bean;
        }

        public String getJumpUrl() {
            return jump_url;
        }

        /**
         * Gold coins given for the sign-in.
         */
        public int getGoldCoin() {
            return gold;
        }

        /**
         * Text shown with the sign-in reward.
         */
        private String tip;

        public String getTip() {
            return tip;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }
}
