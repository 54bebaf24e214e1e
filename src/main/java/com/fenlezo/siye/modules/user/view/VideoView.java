/*
 * ResultView over VideoDetailBean with a view refresh and a button reset that takes a video flag.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.video.bean.VideoDetailBean;

public interface VideoView extends ResultView<VideoDetailBean> {

    void reView();
    void reSetBtn(boolean isVideo);
}
