package com.fenlezo.siye.modules.video.view;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BaseView;

/**
 * 心情视频视图;
 */
public interface MoodVideoView extends BaseView {
	/**
	 * 视频 add mood请求
	 */
	void dealAddMoodVideo(BaseBean baseBean);


}
