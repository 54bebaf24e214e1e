/*
 * Response wrapper whose obj carries what an upload needs: an upload address, an upload
 * authorization string and the video id. Setters keep the snake_case field names, including the
 * upload_adress spelling, while getters use camel case.
 */
package com.fenlezo.siye.modules.video.bean;

import com.fenlezo.lib.base.BaseBean;

/**
 * 视频上传bean
 */
public class VideoUploadBean extends BaseBean {

	private UploadInfo obj;

	public UploadInfo getObj() {
		return obj;
	}

	public void setObj(UploadInfo obj) {
		this.obj = obj;
	}

	public static class UploadInfo {
		private String upload_adress;
		private String upload_auth;
		private String video_id;

		public String getUploadAuth() {
			return upload_auth;
		}

		public void setUpload_auth(String upload_auth) {
			this.upload_auth = upload_auth;
		}

		public String getUploadAdress() {
			return upload_adress;
		}

		public void setUpload_adress(String upload_adress) {
			this.upload_adress = upload_adress;
		}

		public String getVideoId() {
			return video_id;
		}

		public void setVideo_id(String video_id) {
			this.video_id = video_id;
		}
	}

}
