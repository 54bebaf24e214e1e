package com.fenlezo.siye.im.chat2;

import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.im.bean.ChatSettingsResponse;
import com.fenlezo.siye.im.bean.GoldInfoResponse;
import com.fenlezo.siye.im.bean.RelationResponse;

/**
 * View of the chat screen, fed by ChatUserPresenter and ApiPresenter.
 */
public interface ChatView extends BaseView {

    void onDataResult(Object result);

    /**
     * Charge of the greeting photo that was tapped; 0 means it still has to be unlocked.
     */
    void getGreetPhotoCharge(int charge);

    void greetPhotoPayResult();

    void chatUserInfoResult(ChatSettingsResponse.ChatSettings obj);

    void chatUpdateGold(GoldInfoResponse.GoldInfo info);

    void chatFriendResult(RelationResponse.RelationInfo info);

    void setForbidVisible(boolean visible);
}
