/*
 * Holds a page of replies: next, lp and a list of ListBean entries, each with msg, create_time, a
 * ResumeBean author, user_id and id. MoodDetailCommentResult.ListBean.ReplyBean extends this
 * ListBean, so any change here to fields or accessors also changes the replies nested inside
 * comment pages.
 */
package com.fenlezo.siye.modules.mood.bean;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.modules.user.bean.Resume;

import java.util.ArrayList;

public class MoodReplyDetailResult extends BaseBean {
    private boolean next;
    private String lp;
    private ArrayList<ListBean> list;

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

        public int getUserId() {
            return user_id;
        }

        /**
         * setUserId and setUser_id both write user_id, so either name has the same effect.
         */
        public void setUserId(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Declares no members, but it is a different type from
         * MoodDetailCommentResult.ListBean.ResumeBean even though both only extend Resume. An
         * instance of one cannot be assigned where the other is declared.
         */
        public static class ResumeBean extends Resume{
        }
    }
}
