/*
 * Holds a list of PhotoInfo items together with a flag telling whether they are secret photos. The
 * constructor sets both, and the setters can replace either.
 */
package com.fenlezo.siye.other_type.eventbus_class;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class AddPhotoEvent {
    /**
     * The constructor stores the list reference it is given, so later changes to that list show
     * through getList.
     */
    private List<PhotoInfo> list;
    /**
     * true是私密照 false是普通照片
     */
    private boolean isSecret;

    public AddPhotoEvent(List<PhotoInfo> list, boolean isSecret) {
        this.list = list;
        this.isSecret = isSecret;
    }

    public List<PhotoInfo> getList() {
        return list;
    }

    public void setList(List<PhotoInfo> list) {
        this.list = list;
    }

    public boolean isSecret() {
        return isSecret;
    }

    public void setSecret(boolean secret) {
        isSecret = secret;
    }
}
