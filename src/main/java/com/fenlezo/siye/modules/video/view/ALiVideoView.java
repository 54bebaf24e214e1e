/*
 * Callback for a view that receives a video result and is told to show an image.
 */
package com.fenlezo.siye.modules.video.view;

import com.fenlezo.siye.modules.video.bean.VideoPlayResult;

/**
 * 阿里云视频回调;
 */
public interface ALiVideoView {

	/**
	 * 拿到视频结果（url或者auth）;
	 */
	void setALiVideoResult(VideoPlayResult videoPlayResult);

	void showImg();

}
