/*
 * Wraps a response whose obj field is a nested ObjBean holding an image link, a confirmation
 * message and a special tip, alongside the fields inherited from BaseBean.
 */
package com.fenlezo.siye.modules.user.bean.wx;

import com.fenlezo.lib.base.BaseBean;

public class WxToViewResult extends BaseBean {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * A plain holder whose three strings stay null until they are set.
     */
    public static class ObjBean {

        private String img;
        private String confirm_msg;
        private String special_tip;

        public String getSpecial_tip() {
            return special_tip;
        }

        public void setSpecial_tip(String special_tip) {
            this.special_tip = special_tip;
        }

        public String getConfirm_msg() {
            return confirm_msg;
        }

        public void setConfirm_msg(String confirm_msg) {
            this.confirm_msg = confirm_msg;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
