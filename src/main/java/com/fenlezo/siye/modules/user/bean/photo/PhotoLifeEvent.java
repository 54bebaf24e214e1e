package com.fenlezo.siye.modules.user.bean.photo;

import cn.finalteam.galleryfinal.a.b;

import java.util.List;

/**
 * Carries a list of b. The list stays null until setList is called.
 */
public class PhotoLifeEvent {

    public List<b> getList() {
        return list;
    }

    public void setList(List<b> list) {
        this.list = list;
    }

    private List<b> list;
}
