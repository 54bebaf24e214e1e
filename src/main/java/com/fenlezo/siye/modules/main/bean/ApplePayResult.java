/*
 * Carries one ApplePayInfo payload in obj alongside what BaseBean holds. The nested class keeps
 * three strings: url and pdesc have getters and setters, and apple_id can only be written. Every
 * accessor reads or writes its field directly, with no checks or defaults.
 */
package com.fenlezo.siye.modules.main.bean;

import com.fenlezo.lib.base.BaseBean;

public class ApplePayResult extends BaseBean {
    private ApplePayInfo obj;

    public ApplePayInfo getObj() {
        return obj;
    }

    public void setObj(ApplePayInfo obj) {
        this.obj = obj;
    }

    public static class ApplePayInfo {
        private String url;
        private String pdesc;
        private String apple_id;

        public void setApple_id(String apple_id) {
            this.apple_id = apple_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPdesc() {
            return pdesc;
        }

        public void setPdesc(String pdesc) {
            this.pdesc = pdesc;
        }

    }
}
