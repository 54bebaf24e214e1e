/*
 * Empty presenter that ties BasePresenter to ChatBaseView and adds no behaviour of its own.
 */
package com.fenlezo.siye.im.chat;

import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.siye.im.chat2.ChatBaseView;

public class ChatBasePresenter extends BasePresenter<ChatBaseView> {

}
