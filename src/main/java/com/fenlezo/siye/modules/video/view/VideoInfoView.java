package com.fenlezo.siye.modules.video.view;

import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.modules.video.bean.VideoShowBean;

/**
 * 视频信息视图接口;
 */
public interface VideoInfoView extends BaseView {

	/**
	 * 设置视频
	 */
	void setVideoInfo(VideoShowBean videoShowBean);
}
