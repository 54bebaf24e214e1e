/*
 * Holds one page of comments on a mood post. next and lp come with the page, and list holds
 * ListBean comments. Each comment carries its text, its time, a ResumeBean author and a nested
 * list of ReplyBean entries. ReplyBean extends MoodReplyDetailResult.ListBean, so a reply nested
 * here has the same fields and accessors as an entry on the reply-detail page.
 */
package com.fenlezo.siye.modules.mood.bean;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.modules.user.bean.Resume;

import java.util.ArrayList;

public class MoodDetailCommentResult extends BaseBean {
    private boolean next;
    private String lp;
    private ArrayList<ListBean> list;

    /**
     * next has no setter, so it keeps Java's default of false unless deserialization assigns it.
     */
    public boolean getNext() {
        return next;
    }

    public String getLp() {
        return lp;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String msg;
        private String create_time;
        private ResumeBean resume;
        private int user_id;
        private int id;
        private boolean more_reply;
        private ArrayList<ReplyBean> list_reply;

        /**
         * isMoreReply and hasMoreReply both return the same more_reply flag, which has no setter.
         */
        public boolean isMoreReply() {
            return more_reply;
        }

        public boolean hasMoreReply() {
            return more_reply;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * getList_reply and getListReply return the same list object; getCreate_time and
         * getCreateTime likewise return the same string.
         */
        public ArrayList<ReplyBean> getList_reply() {
            return list_reply;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public ResumeBean getResume() {
            return resume;
        }

        public void setResume(ResumeBean resume) {
            this.resume = resume;
        }

        public String getCreateTime() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ArrayList<ReplyBean> getListReply() {
            return list_reply;
        }

        public void setList_reply(ArrayList<ReplyBean> list_reply) {
            this.list_reply = list_reply;
        }

        /**
         * Declares no members, so it behaves exactly like Resume while remaining a type distinct
         * from MoodReplyDetailResult.ListBean.ResumeBean.
         */
        public static class ResumeBean extends Resume{
        }

        public static class ReplyBean extends MoodReplyDetailResult.ListBean{
        }
    }
}
