/*
 * Pairs a head image path with a warn_tag int; the path can change through setHeadImagePath, while
 * warn_tag is fixed by the constructor.
 */
package com.fenlezo.siye.modules.user.bean;

public class HeadImageInfo {
    private String headImagePath;
    private int warn_tag;

    public int getWarnTag() {
        return warn_tag;
    }

    public HeadImageInfo(String headImagePath, int warn_tag) {
        this.headImagePath = headImagePath;
        this.warn_tag = warn_tag;
    }

    public String getHeadImagePath() {
        return headImagePath;
    }

    public void setHeadImagePath(String headImagePath) {
        this.headImagePath = headImagePath;
    }


}
