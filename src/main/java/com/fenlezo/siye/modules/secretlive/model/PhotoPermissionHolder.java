/*
 * Holds two permission flag pairs, img_0 and img_1.
 */
package com.fenlezo.siye.modules.secretlive.model;

/**
 * The class has only setters, no getters.
 */
public class PhotoPermissionHolder {

    private PhotoPermission img_0;
    private AlbumPermission img_1;

    public PhotoPermissionHolder() {}

    public void setImg_0(PhotoPermission img_0) {
        this.img_0 = img_0;
    }

    public void setImg_1(AlbumPermission img_1) {
        this.img_1 = img_1;
    }

    /**
     * PhotoPermission and AlbumPermission have identical fields. Both are fixed at construction
     * because neither class has a setter.
     */
    public static class PhotoPermission {
        private boolean is_charge;
        private boolean is_del;

        public PhotoPermission(boolean is_charge, boolean is_del) {
            this.is_charge = is_charge;
            this.is_del = is_del;
        }
    }

    public static class AlbumPermission {
        private boolean is_charge;
        private boolean is_del;

        public AlbumPermission(boolean is_charge, boolean is_del) {
            this.is_charge = is_charge;
            this.is_del = is_del;
        }

    }
}
