package com.fenlezo.siye.modules.user.bean.photo;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BaseBean;

import java.util.ArrayList;

public class AddPhotoResult extends BaseBean {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * check_life_warn and check_secret_warn are separate fields. The example shows the same text
     * for both, but read each one on its own.
     */
    public static class ObjBean {
        /**
         * check_life_warn : 亲，您的生活照不能设置为私密照哦～生活照可以赢得更多姑娘的好感哦，里面也可以放个人写真之类的可公开照片，放了不会后悔因为有审核咖~
         * check_secret_warn : 亲，您的生活照不能设置为私密照哦～生活照可以赢得更多姑娘的好感哦，里面也可以放个人写真之类的可公开照片，放了不会后悔因为有审核咖~
         * list : []
         */

        private String check_life_warn;
        private String check_secret_warn;

        /**
         * Elements are typed as PhotoInfo, so PhotoInfo and any subclass of it, such as ListBean, fit in this
         * list.
         */
        private ArrayList<PhotoInfo> list;

        public String getCheck_life_warn() {
            return check_life_warn;
        }

        public void setCheck_life_warn(String check_life_warn) {
            this.check_life_warn = check_life_warn;
        }

        public String getCheck_secret_warn() {
            return check_secret_warn;
        }

        public void setCheck_secret_warn(String check_secret_warn) {
            this.check_secret_warn = check_secret_warn;
        }


        public ArrayList<PhotoInfo> getList() {
            return list;
        }

        public void setList(ArrayList<PhotoInfo> list) {
            this.list = list;
        }

        /**
         * Only subclasses PhotoInfo and adds no members.
         */
        public static class ListBean extends PhotoInfo {
        }
    }
}
