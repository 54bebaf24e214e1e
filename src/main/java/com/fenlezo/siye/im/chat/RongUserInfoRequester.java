/*
 * Loads a user's nickname and avatar from the server and puts them into Rong IM's user info cache
 * under the requested account id. The cache is refreshed only for a reply with code 83 and a
 * payload; network errors are only printed. It extends ApiPresenter but uses no view, and sends
 * its requests with the application context.
 */
package com.fenlezo.siye.im.chat;

import android.net.Uri;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.MyApplication;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.base.callback.Constants;
import com.fenlezo.siye.im.bean.UserInfoResponse;
import com.fenlezo.siye.net.ApiClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

public class RongUserInfoRequester extends ApiPresenter {

    public void requestUserInfo(String toAccountId){
        HashMap<String,Object> paramMap = new HashMap<>();
        paramMap.put("to_account", toAccountId);
        // The callback keeps the requested account id, because the cache entry is keyed by that id
        // and not by anything in the reply.
        ApiClient.postJson(MyApplication.getContext(), "rc_im/user_info", paramMap, new UserInfoCallback(toAccountId), UserInfoResponse.class);
    }

    private class UserInfoCallback implements HttpCallback {

        private String accountId;

        public UserInfoCallback(String accountId){
            this.accountId = accountId;
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int requestType, Throwable error) {
            // On a network error the stack trace is printed and the cache is left as it was.
            error.printStackTrace();
        }

        @Override
        public void onData(BaseBean bean) {
            handleUserInfo((UserInfoResponse)bean);
        }

        public void handleUserInfo(UserInfoResponse userInfoResponse){
            if (userInfoResponse.getCode() == 83) {
                if (userInfoResponse.getObj() != null) {
                    // A null avatar gives a null Uri; any other value is parsed into a Uri as it
                    // is.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(accountId, userInfoResponse.getObj().getNickname(), userInfoResponse.getObj().getAvatar() == null ? null : Uri.parse(userInfoResponse.getObj().getAvatar())));
                    // the system account's conversation is pinned to the top
                    if (accountId.equals(Constants.notifyKey)) {
                        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.SYSTEM, accountId, true);
                    }
                }
            }
        }

    }

}
