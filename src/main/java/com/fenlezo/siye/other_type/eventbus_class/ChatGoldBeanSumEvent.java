/*
 * Holds one int gold_bean_sum, which stays zero until setGold_bean_sum is called.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class ChatGoldBeanSumEvent {
    private int gold_bean_sum;

    public int getGold_bean_sum() {
        return gold_bean_sum;
    }

    public void setGold_bean_sum(int gold_bean_sum) {
        this.gold_bean_sum = gold_bean_sum;
    }
}
