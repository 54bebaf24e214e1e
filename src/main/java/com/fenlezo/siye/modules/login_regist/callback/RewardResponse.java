/*
 * Response bean with a Reward holding two int amounts, gold_rewared and gold_bean_reward.
 */
package com.fenlezo.siye.modules.login_regist.callback;

import com.fenlezo.lib.base.BaseBean;

public class RewardResponse extends BaseBean {
    private Reward obj;

    public Reward getObj() {
        return obj;
    }

    public void setObj(Reward obj) {
        this.obj = obj;
    }

    /**
     * Neither amount has a setter, so an absent value stays 0.
     */
    public static class Reward {
        private int gold_rewared;
        private int gold_bean_reward;

        public int getGoldRewared() {
            return gold_rewared;
        }

        public int getGoldBeanReward() {
            return gold_bean_reward;
        }

        /**
         * getRewardAmount and getBonusAmount are second names for getGoldRewared and
         * getGoldBeanReward and return the same fields.
         */
        public int getRewardAmount() {
            return gold_rewared;
        }

        public int getBonusAmount() {
            return gold_bean_reward;
        }
    }
}
