/*
 * Carries one ContentReplyInfo in obj: two int ids (content_id and no_reply_user), a reply_switch
 * flag and a content string. Only content can be changed after construction.
 */
package com.fenlezo.siye.modules.main.bean;

import com.fenlezo.lib.base.BaseBean;

public class ContentReplyResult extends BaseBean {
    private ContentReplyInfo obj;

    public ContentReplyInfo getObj() {
        return obj;
    }

    public void setObj(ContentReplyInfo obj) {
        this.obj = obj;
    }

    public static class ContentReplyInfo {
        private int no_reply_user;
        private int content_id;
        private boolean reply_switch;
        private String content;

        public int getContent_id() {
            return content_id;
        }

        public int getNo_reply_user() {
            return no_reply_user;
        }

        public boolean getReply_switch() {
            return reply_switch;
        }

        /**
         * Reads the same reply_switch field as getReply_switch, so the two methods always agree
         * and either can be used as the visibility test.
         */
        public boolean isShow() {
            return reply_switch;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
