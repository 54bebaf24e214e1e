/*
 * Declares a presenter bound to VideoChatContract that adds nothing to BasePresenter.
 */
package com.fenlezo.siye.im.video_chat.presenter;

import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.siye.im.video_chat.view.VideoChatContract;

public class VideoChatPresenter extends BasePresenter<VideoChatContract> {

}
