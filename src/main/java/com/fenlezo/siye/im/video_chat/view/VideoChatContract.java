/*
 * An empty contract interface that only inherits the members of BaseView.
 */
package com.fenlezo.siye.im.video_chat.view;

import com.fenlezo.lib.base.BaseView;

public interface VideoChatContract extends BaseView{

}
