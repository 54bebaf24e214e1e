/*
 * Response wrapper whose obj carries one integer video setting, which has a getter but no setter
 * here.
 */
package com.fenlezo.siye.modules.video.bean;

import com.fenlezo.lib.base.BaseBean;

public class VideoDetailBean extends BaseBean {

	private VideoSetting obj;

	public VideoSetting getObj() {
		return obj;
	}

	public void setObj(VideoSetting obj) {
		this.obj = obj;
	}

	public static class VideoSetting {

		private int video_setting;

		public int getVideoSetting() {
			return video_setting;
		}

	}

}
