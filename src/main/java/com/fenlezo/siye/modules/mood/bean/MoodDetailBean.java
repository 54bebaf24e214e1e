/*
 * Holds the detail of one mood post. MoodDetailBean wraps a single MoodDetailInfo in obj, and that
 * object carries the post's text, its counters, the author Resume and lists of VideoBean and
 * ImageBean entries. Many fields can be read through two getters that return the same field, so
 * both names always give the same value. Only some fields have setters: id, type, user_id, type_dt
 * and vip_type_limit can be read through this class but not changed. MoodDetailListResult uses
 * MoodDetailInfo as its list element type.
 */
package com.fenlezo.siye.modules.mood.bean;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.modules.user.bean.Resume;

import java.util.ArrayList;

public class MoodDetailBean extends BaseBean {

    /**
     * Java starts this field as null, and it stays null until setObj or a deserializer assigns it,
     * so callers of getObj must handle null.
     */
    private MoodDetailInfo obj;

    public MoodDetailInfo getObj() {
        return obj;
    }

    public void setObj(MoodDetailInfo obj) {
        this.obj = obj;
    }

    /**
     * Unset int counters read as 0 and is_like reads as false under Java defaults. The string and
     * list fields stay null, so getVideos and getPhotos can return null rather than an empty list.
     */
    public static class MoodDetailInfo {
        private int id;
        private int type;
        private String content;
        private int user_id;
        private boolean is_like;
        private Resume resume;

        private String create_time;

        private ArrayList<VideoBean> list_video;
        private ArrayList<ImageBean> list_img;

        private int communicate_num;
        private int visit_num;

        private int like_num;
        private int user_follow;
        private int type_dt;

        private int vip_type_limit;
        private String vip_type_limit_msg;

        /**
         * getUserFollow, getFollowState and both of their setters all read or write the one
         * user_follow field, so a change made through either name shows through the other.
         */
        public int getUserFollow() {
            return user_follow;
        }

        public void setUserFollow(int user_follow) {
            this.user_follow = user_follow;
        }

        public int getFollowState() {
            return user_follow;
        }

        public void setFollowState(int user_follow) {
            this.user_follow = user_follow;
        }

        /**
         * getMoodId and getId both return id, and getContentType and getType both return type;
         * each pair is interchangeable.
         */
        public int getMoodId() {
            return id;
        }

        public int getContentType() {
            return type;
        }

        /**
         * getUser and getResume return the same Resume reference, so an edit made through one is
         * visible through the other.
         */
        public Resume getUser() {
            return resume;
        }

        /**
         * getVideos and getListVideo return the stored list itself rather than a copy, so changes
         * to the returned list alter this object; getPhotos and getListImg behave the same way.
         */
        public ArrayList<VideoBean> getVideos() {
            return list_video;
        }

        public ArrayList<ImageBean> getPhotos() {
            return list_img;
        }

        /**
         * getTime and getCreateTime both return create_time as the raw string, with no parsing.
         */
        public String getTime() {
            return create_time;
        }

        public int getTypeDt() {
            return type_dt;
        }

        public String getVipTypeLimitMsg() {
            return vip_type_limit_msg;
        }

        public void setVip_type_limit_msg(String vip_type_limit_msg) {
            this.vip_type_limit_msg = vip_type_limit_msg;
        }

        public int getVipTypeLimit() {
            return vip_type_limit;
        }

        public Resume getResume() {
            return resume;
        }

        public void setResume(Resume resume) {
            this.resume = resume;
        }

        public int getLikeNum() {
            return like_num;
        }

        public void setLikeNum(int like_num) {
            this.like_num = like_num;
        }

        public String getCreateTime() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getUserId() {
            return user_id;
        }

        /**
         * is_like and like_num are separate fields: setLike does not change like_num, so a caller
         * that toggles the like state must also call setLikeNum if the count should follow.
         */
        public boolean isLike() {
            return is_like;
        }

        public void setLike(boolean is_like) {
            this.is_like = is_like;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getCommunicateNum() {
            return communicate_num;
        }

        public void setCommunicateNum(int communicate_num) {
            this.communicate_num = communicate_num;
        }

        public int getVisitNum() {
            return visit_num;
        }

        public void setVisitNum(int visit_num) {
            this.visit_num = visit_num;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public ArrayList<VideoBean> getListVideo() {
            return list_video;
        }

        public void setList_video(ArrayList<VideoBean> list_video) {
            this.list_video = list_video;
        }

        public ArrayList<ImageBean> getListImg() {
            return list_img;
        }

        public void setList_img(ArrayList<ImageBean> list_img) {
            this.list_img = list_img;
        }

        /**
         * Pairs a cover_url string with a video_id string. Each getter returns exactly what was
         * assigned, with no defaulting.
         */
        public static class VideoBean {
            private String cover_url;
            private String video_id;

            public String getCoverUrl() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getVideoId() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }
        }

        /**
         * getImg and getUrl both return img, and getImgSmall and getThumbUrl both return
         * img_small. Neither pair falls back to the other field, so the thumbnail getters return
         * null when img_small is unset, even if img is set.
         */
        public static class ImageBean {

            private String img;
            private String img_small;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getImgSmall() {
                return img_small;
            }

            public String getThumbUrl() {
                return img_small;
            }

            public String getUrl() {
                return img;
            }

            public void setImg_small(String img_small) {
                this.img_small = img_small;
            }
        }
    }
}
