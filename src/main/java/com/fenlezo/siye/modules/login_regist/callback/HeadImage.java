/*
 * Holds one head image string, set in the constructor and replaceable through setHeadImage.
 */
package com.fenlezo.siye.modules.login_regist.callback;

/**
 * 头像
 * <p>
 */
public class HeadImage {
    private String headImage;

    public HeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
