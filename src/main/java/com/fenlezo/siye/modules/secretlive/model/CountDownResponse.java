/*
 * Wraps a single long count_down value under obj.
 */
package com.fenlezo.siye.modules.secretlive.model;

import com.fenlezo.lib.base.BaseBean;

public class CountDownResponse extends BaseBean {

    private CountDown obj;

    public CountDown getObj() {
        return obj;
    }

    public void setObj(CountDown obj) {
        this.obj = obj;
    }

    public static class CountDown {
        private long count_down;

        public long getCountDown() {
            return count_down;
        }

        /**
         * Returns the same count_down as getCountDown. This class has no setter, so the value is 0
         * unless the field is filled from outside.
         */
        public long getRemainTime() {
            return count_down;
        }
    }
}
