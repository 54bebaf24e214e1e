/*
 * Response wrapper whose obj holds an id, a state, a content string, a video_chat_invite int and
 * two lists. Most fields are readable under two names: a plain getter and a "switch" or
 * "greetings" alias. Because of this, a value set through one setter shows up under both names.
 */
package com.fenlezo.siye.modules.secretlive.model;

import com.fenlezo.lib.base.BaseBean;

import java.util.List;

public class InviteExplainResponse extends BaseBean {

    private InviteExplain obj;

    public InviteExplain getObj() {
        return obj;
    }

    public void setObj(InviteExplain obj) {
        this.obj = obj;
    }

    /**
     * The lists are typed with the outer InviteExplainResponse, and the getters return them as
     * stored.
     */
    public static class InviteExplain {
        private int id;
        private int state;
        private String content;
        private int video_chat_invite;
        private List<InviteExplainResponse> greet_explain;
        private List<InviteExplainResponse> invite_explain;

        public int getVideoChatInvite() {
            return video_chat_invite;
        }

        public int getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<InviteExplainResponse> getGreetExplain() {
            return greet_explain;
        }

        public void setGreet_explain(List<InviteExplainResponse> greet_explain) {
            this.greet_explain = greet_explain;
        }

        public List<InviteExplainResponse> getInviteExplain() {
            return invite_explain;
        }

        public void setInvite_explain(List<InviteExplainResponse> invite_explain) {
            this.invite_explain = invite_explain;
        }

        /**
         * Switch aliases: getSwitchState returns video_chat_invite, and getSwitchTips returns
         * invite_explain.
         */
        public int getSwitchState() {
            return video_chat_invite;
        }

        public List<InviteExplainResponse> getSwitchTips() {
            return invite_explain;
        }

        /**
         * Greetings aliases return state, greet_explain, content and id, matching the plain
         * getters above.
         */
        public int getGreetingsState() {
            return state;
        }

        public List<InviteExplainResponse> getGreetingsTips() {
            return greet_explain;
        }

        public String getGreetingsContent() {
            return content;
        }

        public int getGreetingsId() {
            return id;
        }

    }
}
