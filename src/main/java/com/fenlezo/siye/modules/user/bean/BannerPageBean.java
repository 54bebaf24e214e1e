/*
 * Wraps a banner list response in three layers: BannerPageBean holds a BannerList in obj, which
 * holds a list of Banner entries, each with image, small image, type, title and url. Readers go
 * through getObj, then getMyBannerList, then walk the Banner entries, and any layer may be null if
 * it was never set.
 */
package com.fenlezo.siye.modules.user.bean;

import java.util.List;

import com.fenlezo.lib.base.BaseBean;

public class BannerPageBean extends BaseBean {

    private BannerList obj;

    public BannerList getObj() {
        return obj;
    }

    public void setObj(BannerList obj) {
        this.obj = obj;
    }


    /**
     * Middle layer between the page bean and the banners; it holds only the list.
     */
    public static class BannerList {
        private List<Banner> my_banner_list;

        /**
         * Reads my_banner_list; the getter and setter names differ, so search for both when
         * renaming the field.
         */
        public List<Banner> getMyBannerList() {
            return my_banner_list;
        }

        public void setMy_banner_list(List<Banner> my_banner_list) {
            this.my_banner_list = my_banner_list;
        }

        public static class Banner {

            private String img;
            private int type;
            private String title;
            private String img_small;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setImg_small(String img_small) {
                this.img_small = img_small;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
