/*
 * Wraps an InviteInfo in obj, which holds button_content and invite_web_url, each readable under
 * two getter names.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

public class InviteBean extends BaseBean {

    private InviteInfo obj;

    public InviteInfo getObj() {
        return obj;
    }

    public void setObj(InviteInfo obj) {
        this.obj = obj;
    }

    /**
     * No constructor is declared, so both fields start null until their setters run.
     */
    public static class InviteInfo {
        public String getButtonContent() {
            return button_content;
        }

        public void setButton_content(String button_content) {
            this.button_content = button_content;
        }

        private String button_content;
        private String invite_web_url;

        public String getInviteWebUrl() {
            return invite_web_url;
        }

        public void setInvite_web_url(String invite_web_url) {
            this.invite_web_url = invite_web_url;
        }

        /**
         * Same field as getInviteWebUrl, so setInvite_web_url changes both.
         */
        public String getUrl() {
            return invite_web_url;
        }

        /**
         * The invite text shown in the dialog.
         */
        public String getContent() {
            // Reads button_content, the same field getButtonContent returns.
            return button_content;
        }
    }
}
