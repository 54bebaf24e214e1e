/*
 * Wraps a VideoSetting in obj, which holds three ints (video_setting, accept_greet,
 * accept_video_chat_invite), each readable under two getter names; none has a setter here.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

public class VideoSettingBean extends BaseBean {

    private VideoSetting obj;

    public VideoSetting getObj() {
        return obj;
    }

    public void setObj(VideoSetting obj) {
        this.obj = obj;
    }

    /**
     * Same object as getObj, so setObj changes what both return.
     */
    public VideoSetting getData() {
        return obj;
    }

    public static class VideoSetting {
        public int getVideoSetting() {
            return video_setting;
        }

        /**
         * 视频设置
         */
        private int video_setting;

        public int getAcceptGreet() {
            return accept_greet;
        }

        /**
         * 是否接受招呼
         */
        private int accept_greet;

        public int getAcceptVideoChatInvite() {
            return accept_video_chat_invite;
        }

        /**
         * 是否接受视频邀请
         */
        private int accept_video_chat_invite;

        /**
         * getVideoChatType, getGreetType and getVideoInviteType read the same three fields as
         * getVideoSetting, getAcceptGreet and getAcceptVideoChatInvite.
         */
        public int getVideoChatType() {
            return video_setting;
        }

        public int getGreetType() {
            return accept_greet;
        }

        public int getVideoInviteType() {
            return accept_video_chat_invite;
        }
    }
}
