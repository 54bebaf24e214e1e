package com.fenlezo.siye.modules.user.bean.photo;

import com.fenlezo.lib.base.BaseBean;

/**
 * Reply of photo/del_life and photo/del_secret. obj carries the two album warning texts and may be
 * null.
 */
public class DeletePhotoResult extends BaseBean {

    private ViewPhotoBean obj;

    public ViewPhotoBean getObj() {
        return obj;
    }

    public void setObj(ViewPhotoBean obj) {
        this.obj = obj;
    }
}
