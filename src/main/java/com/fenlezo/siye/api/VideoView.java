/*
 * View callback that receives the server's result after a video upload.
 */
package com.fenlezo.siye.api;

import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.modules.video.bean.VideoUploadBean;

public interface VideoView extends BaseView {
    /**
     * 上传视频处理结果
     *
     * @param result
     */
    void setVideoResult(VideoUploadBean result);
}
