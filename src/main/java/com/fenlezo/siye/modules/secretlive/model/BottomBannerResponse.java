/*
 * Response wrapper whose obj holds one banner: an image string and a bottom copy string. obj stays
 * null until it is set.
 */
package com.fenlezo.siye.modules.secretlive.model;

import com.fenlezo.lib.base.BaseBean;

public class BottomBannerResponse extends BaseBean {
    private BottomBanner obj;

    public BottomBanner getObj() {
        return obj;
    }

    public void setObj(BottomBanner obj) {
        this.obj = obj;
    }

    public static class BottomBanner {
        private String img;
        private String boottom_copy;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * The getter getBoottomCopy and the setter setBoottom_copy both read or write the single
         * boottom_copy field.
         */
        public String getBoottomCopy() {
            return boottom_copy;
        }

        public void setBoottom_copy(String boottom_copy) {
            this.boottom_copy = boottom_copy;
        }
    }
}
