package com.fenlezo.siye.modules.user.bean.photo;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Carries a list of PhotoInfo. The list stays null until setList is called.
 */
public class PhotoLifeEvent {

    public List<PhotoInfo> getList() {
        return list;
    }

    public void setList(List<PhotoInfo> list) {
        this.list = list;
    }

    private List<PhotoInfo> list;
}
