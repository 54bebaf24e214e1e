/*
 * Response bean whose obj carries a single launch background video URL string.
 */
package com.fenlezo.siye.modules.login_regist.callback;

import com.fenlezo.lib.base.BaseBean;

public class LaunchVideoResponse extends BaseBean {

    private LaunchVideoInfo obj;

    public LaunchVideoInfo getObj() {
        return obj;
    }

    public void setObj(LaunchVideoInfo obj) {
        this.obj = obj;
    }

    public static class LaunchVideoInfo {
        private String lanuch_background_video_url;

        public String getLanuchBackgroundVideoUrl() {
            return lanuch_background_video_url;
        }

        /**
         * Returns the same value as getLanuchBackgroundVideoUrl, since both read the one field;
         * the setter below uses the field's underscored spelling.
         */
        public String getUrl() {
            return lanuch_background_video_url;
        }

        public void setLanuch_background_video_url(String lanuchBackgroundVideoUrl) {
            lanuch_background_video_url = lanuchBackgroundVideoUrl;
        }
    }
}
