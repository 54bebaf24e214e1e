/*
 * Carries one CountDownInfo in obj, made of three read-only ints: type, num and count_down.
 */
package com.fenlezo.siye.modules.main.bean;

import com.fenlezo.lib.base.BaseBean;

public class CountDownResult extends BaseBean {
    private CountDownInfo obj;

    public CountDownInfo getObj() {
        return obj;
    }

    public void setObj(CountDownInfo obj) {
        this.obj = obj;
    }

    public static class CountDownInfo {
        private int type;
        private int num;
        private int count_down;

        public int getCount_down() {
            return count_down;
        }

        public int getNum() {
            return num;
        }

        public int getType() {
            return type;
        }

        /**
         * Returns the same type field as getType, so the two methods are interchangeable and
         * always agree.
         */
        public int getRewardType() {
            return type;
        }
    }
}
