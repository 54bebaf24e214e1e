/*
 * Response wrapper whose obj holds a single cover URL string; getCoverUrl and getVideo both return
 * that same field.
 */
package com.fenlezo.siye.modules.video.bean;

import com.fenlezo.lib.base.BaseBean;

/**
 * 视频授权结果bean
 */
public class CoverResultBean extends BaseBean {

	private CoverInfo obj;

	public CoverInfo getObj() {
		return obj;
	}

	public void setObj(CoverInfo obj) {
		this.obj = obj;
	}

	public static class CoverInfo{
		private String cover_url;

		public String getCoverUrl() {
			return cover_url;
		}

		public String getVideo() {
			return cover_url;
		}

		public void setCover_url(String cover_url) {
			this.cover_url = cover_url;
		}
	}
}
