/*
 * Response bean that carries one WebInfo with a title and a url, plus seven constants that each
 * hold a full page address on one fixed host and port.
 */
package com.fenlezo.siye.api.instruction;

import com.fenlezo.lib.base.BaseBean;

public class WebInfoResponse extends BaseBean {

    /**
     * Host and port are written into every constant, so moving the server means editing all seven.
     */
    public static final String INVITATION_CODE = "http://203.0.113.10:20018/invitation-code";
    public static final String VIDEO_PRICEING = "http://203.0.113.10:20018/video-priceing";
    public static final String VIDEO_PRICEING_RECORD = "http://203.0.113.10:20018/video-priceing-record";
    public static final String WORD_PRICEING = "http://203.0.113.10:20018/word-priceing";
    public static final String WORD_PRICEING_RECORD = "http://203.0.113.10:20018/word-priceing-record";
    public static final String CHARM_GRADE = "http://203.0.113.10:20018/charm-grade";
    public static final String WEALTH_GRADE = "http://203.0.113.10:20018/wealth-grade";

    private WebInfo obj;

    public WebInfo getObj() {
        return obj;
    }

    public void setObj(WebInfo obj) {
        this.obj = obj;
    }

    public static class WebInfo {

        private String title;
        private String url;

        /**
         * title can be set but has no getter here; readers only get the url.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
