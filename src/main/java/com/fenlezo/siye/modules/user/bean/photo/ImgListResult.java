/*
 * List result pairing an ArrayList of PhotoInfo with a next flag and an lp string, each with a
 * getter and a setter.
 */
package com.fenlezo.siye.modules.user.bean.photo;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BaseBean;

import java.util.ArrayList;

public class ImgListResult extends BaseBean  {

    private boolean next;
    private String lp;
    private ArrayList<PhotoInfo> list;

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public String getLp() {
        return lp;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    /**
     * Elements are typed PhotoInfo, so both ImgListResult.ListBean and
     * AddPhotoResult.ObjBean.ListBean fit. Returns the stored list itself, or null if it was never
     * set.
     */
    public ArrayList<PhotoInfo> getList() {
        return list;
    }

    public void setList(ArrayList<PhotoInfo> list) {
        this.list = list;
    }


    /**
     * Extends AddPhotoResult.ObjBean.ListBean and is therefore also a PhotoInfo. Changes to that class
     * carry over here.
     */
    public static class ListBean extends AddPhotoResult.ObjBean.ListBean {
    }
}
