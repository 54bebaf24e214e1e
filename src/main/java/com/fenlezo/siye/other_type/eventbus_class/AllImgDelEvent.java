/*
 * Carries a secret flag, an int count and a PhotoInfo list together. All three are set in one
 * constructor, and each can be replaced through its setter.
 */
package com.fenlezo.siye.other_type.eventbus_class;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class AllImgDelEvent {
    private boolean isSecret;
    /**
     * Stored apart from imgs, so nothing here keeps allNum equal to imgs.size().
     */
    private int allNum;
    private List<PhotoInfo> imgs;
    public AllImgDelEvent(boolean isSecret, int allNum, List<PhotoInfo> imgs) {
        this.isSecret = isSecret;
        this.allNum = allNum;
        this.imgs = imgs;
    }

    public boolean isSecret() {
        return isSecret;
    }

    public void setSecret(boolean secret) {
        isSecret = secret;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public List<PhotoInfo> getImgs() {
        return imgs;
    }

    public void setImgs(List<PhotoInfo> imgs) {
        this.imgs = imgs;
    }
}
