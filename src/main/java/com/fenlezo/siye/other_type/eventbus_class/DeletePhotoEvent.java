/*
 * Carries a count, an id, a secret flag and a PhotoInfo list, all set by one constructor. The id
 * has only a getter, so it stays fixed after construction, while the other three can be replaced
 * through setters.
 */
package com.fenlezo.siye.other_type.eventbus_class;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class DeletePhotoEvent {
    /**
     * Stored apart from photoInfos, so nothing here keeps allNum in step with the list size.
     */
    private int allNum;
    private int id;
    /**
     * true是删除私密照 false是普通照片
     */
    private boolean isSecret;
    /**
     * photoInfos数据改变了信息
     */
    private List<PhotoInfo> photoInfos;

    public DeletePhotoEvent(int allNum, int id, boolean isSecret, List<PhotoInfo> photoInfos) {
        this.allNum = allNum;
        this.id = id;
        this.isSecret = isSecret;
        this.photoInfos = photoInfos;
    }

    public int getAllNum() {
        return allNum;
    }

    public List<PhotoInfo> getPhotoInfos() {
        return photoInfos;
    }

    public void setPhotoInfos(List<PhotoInfo> photoInfos) {
        this.photoInfos = photoInfos;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public boolean isSecret() {
        return isSecret;
    }

    public void setSecret(boolean secret) {
        isSecret = secret;
    }

    public int getId() {
        return id;
    }
}
