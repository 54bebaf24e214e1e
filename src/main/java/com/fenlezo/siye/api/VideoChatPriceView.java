/*
 * View callback that receives the video chat price returned by the server.
 */
package com.fenlezo.siye.api;

import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.im.video_chat.bean.ShowLivePriceBean;

public interface VideoChatPriceView extends BaseView {
    //获取视频价格
    void setVideoChatPrice(ShowLivePriceBean result);
}
