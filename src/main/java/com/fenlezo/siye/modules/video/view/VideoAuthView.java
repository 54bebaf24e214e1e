package com.fenlezo.siye.modules.video.view;

import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.modules.video.bean.CoverResultBean;

/**
 * 视频视图;
 */
public interface VideoAuthView extends BaseView {

	/**
	 * 视频授权方法;
	 */
	void addVideoAuth(CoverResultBean coverResultBean);
}
