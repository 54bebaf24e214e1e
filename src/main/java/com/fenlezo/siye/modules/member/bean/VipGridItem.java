/*
 * Holds one grid entry as a drawable resource id and a description; only the description can
 * change after construction.
 */
package com.fenlezo.siye.modules.member.bean;

public class VipGridItem {

    private int resImageId;
    private String desc;

    public int getResImageId() {
        return resImageId;
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public VipGridItem(int resImageId, String desc) {
        this.resImageId = resImageId;
        this.desc = desc;
    }

}
