/*
 * Wraps a PayInfo in obj, which holds a bizNo string and a url string, each with a getter and
 * setter.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

public class PayBean extends BaseBean {
    private PayInfo obj;

    public PayInfo getObj() {
        return obj;
    }

    public void setObj(PayInfo obj) {
        this.obj = obj;
    }

    public static class PayInfo {

        /**
         * Unlike most fields in this package, bizNo is camel case, and so are its accessors.
         */
        private String bizNo;
        private String url;

        public String getBizNo() {
            return bizNo;
        }

        public void setBizNo(String bizNo) {
            this.bizNo = bizNo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
