/*
 * Declares the callbacks a video chat screen implements: setup, calling and incoming-call data,
 * answer and hang-up events, balance updates, and the end-of-call result or its failure.
 */
package com.fenlezo.siye.im.video_chat.view;

import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.im.video_chat.bean.ChatOverBean;
import com.fenlezo.siye.im.video_chat.bean.IncomingCallBean;
import com.fenlezo.siye.im.video_chat.bean.VideoChatInfoResult;

public interface VideoChatView extends BaseView{

    void onInit();

    void setAnswerBtnEnable(boolean is_payer);
    void setCallingData(VideoChatInfoResult.VideoChatInfo data);
    void setIncomingData(IncomingCallBean.IncomingCallData data);
    void onReceive();
    void onHangup();
    void setGoldAccount(int gold_accout);
    void setChatOverData(ChatOverBean.ChatOverData data);
    void getChatOverError();

}
