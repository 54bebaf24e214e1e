/*
 * Carries one GoldBeanInfo in obj, holding an int gold_bean and a message string.
 */
package com.fenlezo.siye.modules.main.bean;

import com.google.gson.annotations.SerializedName;
import com.fenlezo.lib.base.BaseBean;

public class GoldBeanResult extends BaseBean {
    private GoldBeanInfo obj;

    public GoldBeanInfo getObj() {
        return obj;
    }

    public void setObj(GoldBeanInfo obj) {
        this.obj = obj;
    }

    public static class GoldBeanInfo {
        private int gold_bean;
        /**
         * Gson reads the JSON key msg into msgX, so the Java field can be renamed without changing
         * the wire key, but removing the annotation would change it.
         */
        @SerializedName("msg")
        private  String msgX;

        public String getMsgX() {
            return msgX;
        }

        public void setMsgX(String msgX) {
            this.msgX = msgX;
        }

        public int getGold_bean() {
            return gold_bean;
        }
    }
}
