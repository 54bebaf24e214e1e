package com.fenlezo.siye.modules.user.bean.photo;

import com.fenlezo.lib.base.BaseBean;

/**
 * Reply of photo/list_show: a user's life album and secret album. obj is null until set.
 */
public class LifeSecretPhotoResult extends BaseBean {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Either album may be absent; callers null-check each.
     */
    public static class ObjBean {
        private PhotoLifeBean photo_life;
        private PhotoSecretBean photo_secret;

        public PhotoLifeBean getPhoto_life() {
            return photo_life;
        }

        public void setPhoto_life(PhotoLifeBean photo_life) {
            this.photo_life = photo_life;
        }

        public PhotoSecretBean getPhoto_secret() {
            return photo_secret;
        }

        public void setPhoto_secret(PhotoSecretBean photo_secret) {
            this.photo_secret = photo_secret;
        }
    }
}
