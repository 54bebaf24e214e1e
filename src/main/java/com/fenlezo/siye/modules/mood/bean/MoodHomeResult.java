/*
 * Holds a page of mood entries, with next and lp alongside a list of MoodItemBean. Each item
 * carries an author Resume, a message, zone_id, a zone_user_avatar string and a nested
 * MoodZoneBean with content, an image, a video cover URL, an id and a type. The class imports
 * Gson's SerializedName, and Gson by default binds each JSON key to the field with the same name.
 * Fields such as id, user_id and type have no setters.
 */
package com.fenlezo.siye.modules.mood.bean;

import com.google.gson.annotations.SerializedName;
import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.modules.user.bean.Resume;

import java.util.ArrayList;

public class MoodHomeResult extends BaseBean {
    private boolean next;
    private String lp;
    private ArrayList<MoodItemBean> list;

    public boolean getNext() {
        return next;
    }

    public String getLp() {
        return lp;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    public ArrayList<MoodItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<MoodItemBean> list) {
        this.list = list;
    }

    public static class MoodItemBean {
        private int id;
        private String create_time;
        private int user_id;
        private int type;
        private Resume resume;
        /**
         * Gson's SerializedName binds the JSON key "msg" to msgX. Renaming the Java field keeps
         * parsing intact, but changing the annotation string breaks it.
         */
        @SerializedName("msg")
        private String msgX;
        private int zone_id;

        private String zone_user_avatar;
        private MoodZoneBean zone;

        public String getZoneUserAvatar() {
            return zone_user_avatar;
        }

        public void setZone_user_avatar(String zone_user_avatar) {
            this.zone_user_avatar = zone_user_avatar;
        }

        public Resume getResume() {
            return resume;
        }

        public void setResume(Resume resume) {
            this.resume = resume;
        }

        /**
         * getMsg reads msgX, and setMsgX writes it; no accessor is named after msgX on the read
         * side.
         */
        public String getMsg() {
            return msgX;
        }

        public void setMsgX(String msg) {
            this.msgX = msg;
        }

        public int getZoneId() {
            return zone_id;
        }

        /**
         * getMoodId returns zone_id, not id, so it always equals getZoneId. The item's own id is
         * reachable only through getId.
         */
        public int getMoodId() {
            return zone_id;
        }

        public String getCreateTime() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public MoodZoneBean getZone() {
            return zone;
        }

        public void setZone(MoodZoneBean zone) {
            this.zone = zone;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        /**
         * getVideoCoverUrl and getVideoUrl both return video_cover_url, and getImg and getImageUrl
         * both return img; there is no separate field behind getVideoUrl.
         */
        public static class MoodZoneBean {
            private String content;
            private String img;
            private String video_cover_url;
            private int id;

            /**
             * id and type have no setters. Only type has a getter, so id cannot be read through
             * this class.
             */
            private int type;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getType() {
                return type;
            }

            public String getVideoCoverUrl() {
                return video_cover_url;
            }

            public String getVideoUrl() {
                return video_cover_url;
            }

            public String getImageUrl() {
                return img;
            }

            public void setVideo_cover_url(String video_cover_url) {
                this.video_cover_url = video_cover_url;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
