package com.fenlezo.siye.other_type.eventbus_class;

import cn.finalteam.galleryfinal.a.b;

import java.util.List;

/**
 * Event carrying a list of photo entries; the flag below tells which kind of photo they were added
 * as.
 */
public class AddPhotoEvent {
    private List<b> list;
    /**
     * true是私密照 false是普通照片
     */
    private boolean isSecret;

    /**
     * The list is stored as passed, not copied.
     */
    public AddPhotoEvent(List<b> list, boolean isSecret) {
        this.list = list;
        this.isSecret = isSecret;
    }

    public List<b> getList() {
        return list;
    }

    public void setList(List<b> list) {
        this.list = list;
    }

    public boolean isSecret() {
        return isSecret;
    }

    public void setSecret(boolean secret) {
        isSecret = secret;
    }
}
