/*
 * Response bean whose obj holds a ChargeInfo with one int charge, which is 0 unless set and has no
 * setter.
 */
package com.fenlezo.siye.im.bean;

import com.fenlezo.lib.base.BaseBean;

public class ChargeResponse extends BaseBean {
    private ChargeInfo obj;

    public ChargeInfo getObj() {
        return obj;
    }

    public void setObj(ChargeInfo obj) {
        this.obj = obj;
    }

    public static class ChargeInfo {
        private int charge;

        public int getCharge() {
            return charge;
        }
    }
}
