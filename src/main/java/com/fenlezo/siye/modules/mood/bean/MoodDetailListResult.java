/*
 * Holds a page of mood posts: a read-only next flag, lp, and a list whose elements are
 * MoodDetailBean.MoodDetailInfo, the same type used for a single post's detail.
 */
package com.fenlezo.siye.modules.mood.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.ArrayList;

public class MoodDetailListResult extends BaseBean {

    private boolean next;
    private String lp;
    private ArrayList<MoodDetailBean.MoodDetailInfo> list;

    public boolean getNext() {
        return next;
    }

    public String getLp() {
        return lp;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    public ArrayList<MoodDetailBean.MoodDetailInfo> getList() {
        return list;
    }

    public void setList(ArrayList<MoodDetailBean.MoodDetailInfo> list) {
        this.list = list;
    }
}
