/*
 * Response model for membership status: obj carries an expiry, a state, a download count and two
 * messages. Gson's SerializedName maps the payload key msg onto the field msgX, so renaming the
 * field does not change which key it reads.
 */
package com.fenlezo.siye.modules.member.bean;

import com.google.gson.annotations.SerializedName;
import com.fenlezo.lib.base.BaseBean;

public class VipStatusResult extends BaseBean {

    private VipStatus obj;

    public VipStatus getObj() {
        return obj;
    }

    public void setObj(VipStatus obj) {
        this.obj = obj;
    }

    public static class VipStatus {

        /**
         * vip_expire
         * vip_state : 1
         * download_wechat_num : 1
         * msg :
         * v_msg:
         */

        private int vip_expire;
        private int vip_state;
        private int download_wechat_num;
        /**
         * Without this annotation Gson would look for a key named msgX.
         */
        @SerializedName("msg")
        private String msgX;
        private String v_msg;

        public String getMsgX() {
            return msgX;
        }

        public void setMsgX(String msgX) {
            this.msgX = msgX;
        }

        public String getVMsg() {
            return v_msg;
        }

        public void setV_msg(String v_msg) {
            this.v_msg = v_msg;
        }

        public int getVipState() {
            return vip_state;
        }

        public int getVipExpire() {
            return vip_expire;
        }
    }
}
