/*
 * Response wrapper whose obj holds a vip_popup int and a msg string.
 */
package com.fenlezo.siye.modules.secretlive.model;

import com.fenlezo.lib.base.BaseBean;

public class VipPopupResponse extends BaseBean {
    private VipPopup obj;

    public VipPopup getObj() {
        return obj;
    }

    public void setObj(VipPopup obj) {
        this.obj = obj;
    }

    public static class VipPopup {
        private int vip_popup;
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * vip_popup has only a getter here, so it stays 0 unless the field is filled from outside
         * this class.
         */
        public int getVipPopup() {
            return vip_popup;
        }
    }
}
