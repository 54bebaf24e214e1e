/*
 * Holds a page of Resume entries together with an lp string and a next flag.
 */
package com.fenlezo.siye.modules.main.bean;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.modules.user.bean.Resume;

import java.util.ArrayList;

public class ResumeListResult extends BaseBean {

    private ArrayList<Resume> list;
    private String lp;
    /**
     * next has a getter only, so it stays as loaded; isNext exposes it.
     */
    private boolean next;

    public boolean isNext() {
        return next;
    }


    public String getLp() {
        return lp;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    public ArrayList<Resume> getList() {
        return list;
    }

    public void setList(ArrayList<Resume> list) {
        this.list = list;
    }
}
