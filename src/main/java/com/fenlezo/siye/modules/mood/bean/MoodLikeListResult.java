/*
 * Holds a page of LikeUserBean entries together with next and lp. Each entry carries a Resume and
 * a create_time string, and both can be read and set.
 */
package com.fenlezo.siye.modules.mood.bean;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.modules.user.bean.Resume;

import java.util.ArrayList;

public class MoodLikeListResult extends BaseBean {

    private boolean next;
    private String lp;
    private ArrayList<LikeUserBean> list;

    public boolean getNext() {
        return next;
    }

    public String getLp() {
        return lp;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    public ArrayList<LikeUserBean> getList() {
        return list;
    }

    public void setList(ArrayList<LikeUserBean> list) {
        this.list = list;
    }

    public static class LikeUserBean {
        private String create_time;
        private Resume resume;
        /**
         * user_id and id have no accessors here, so they cannot be read through this class even
         * when filled.
         */
        private int user_id;
        private int id;

        public Resume getResume() {
            return resume;
        }

        public void setResume(Resume resume) {
            this.resume = resume;
        }

        public String getCreateTime() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
