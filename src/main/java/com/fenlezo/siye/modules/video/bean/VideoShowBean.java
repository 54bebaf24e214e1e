/*
 * Response wrapper whose obj describes a video to display: a show video URL and show cover URL, a
 * top description, a separate cover URL, the video id and an integer state. Setters keep the
 * snake_case field names while getters use camel case. state has a getter but no setter in this
 * class.
 */
package com.fenlezo.siye.modules.video.bean;

import com.fenlezo.lib.base.BaseBean;

/**
 * 视频展示bean;
 */
public class VideoShowBean extends BaseBean {

	private VideoShowInfo obj;

	public VideoShowInfo getObj() {
		return obj;
	}

	public void setObj(VideoShowInfo obj) {
		this.obj = obj;
	}

	public static class VideoShowInfo {
		private String show_video_url;
		private String show_cover_url;
		private String top_desc;
		private String cover_url;
		private String video_id;
		private int state;

		public String getShowVideoUrl() {
			return show_video_url;
		}

		public void setShow_video_url(String show_video_url) {
			this.show_video_url = show_video_url;
		}

		public String getShowCoverUrl() {
			return show_cover_url;
		}

		public void setShow_cover_url(String show_cover_url) {
			this.show_cover_url = show_cover_url;
		}

		public int getState() {
			return state;
		}

		public String getTopDesc() {
			return top_desc;
		}

		public void setTop_desc(String top_desc) {
			this.top_desc = top_desc;
		}

		public String getVideoId() {
			return video_id;
		}

		public void setVideo_id(String video_id) {
			this.video_id = video_id;
		}

		public String getCoverUrl() {
			return cover_url;
		}

		public void setCover_url(String cover_url) {
			this.cover_url = cover_url;
		}
	}

}
