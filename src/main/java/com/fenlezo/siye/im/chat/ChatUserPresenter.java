/*
 * Chat screen presenter that posts to several chat and greeting endpoints through ApiClient and
 * passes the results to the attached ChatView. Each request gets its own callback object, which
 * casts the bean to the response class given to postJson, checks the reply code and calls the
 * matching view method. Most of these callbacks ignore network errors; the user info one shows an
 * error view instead. For greeting photos, checkGreetImgCharge asks for the price and
 * unlockGreetImg pays to unlock, and a successful unlock calls greetPhotoPayResult. Every request
 * and every callback reads the view through getView().
 */
package com.fenlezo.siye.im.chat;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.im.bean.ChargeResponse;
import com.fenlezo.siye.im.bean.ChatSettingsResponse;
import com.fenlezo.siye.im.bean.RelationResponse;
import com.fenlezo.siye.im.chat2.ChatView;
import com.fenlezo.siye.modules.user.bean.ResultInfo;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class ChatUserPresenter extends ApiPresenter<ChatView> {

    /**
     * General callback that hands any reply to onDataResult and shows a network error toast on
     * failure; none of the requests below pass it.
     */
    private HttpCallback<BaseBean> callback = new HttpCallback<BaseBean>() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int requestType, Throwable error) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean baseBean) {
            getView().onDataResult(baseBean);
        }
    };

    public void checkGreetImgCharge(int fromUserId, String contentId) {
        HashMap<String, Object> params = new HashMap<>();
        // The fromUserId argument is sent under to_user_id, and contentId is sent under
        // transaction_id; unlockGreetImg uses the same two keys.
        params.put("to_user_id", fromUserId);
        params.put("transaction_id", contentId);
        ApiClient.postJson(getView().getContext(), "greet/cheak_greet_img_charge", params, new GreetPhotoChargeCallback(), ChargeResponse.class);
    }

    public void unlockGreetImg(int fromUserId, String contentId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", fromUserId);
        params.put("transaction_id", contentId);
        ApiClient.postJson(getView().getContext(), "greet/greet_img_unlock", params, new GreetPhotoUnlockCallback(), BaseBean.class);
    }


    public void getChatUserInfo(int toUserAccount) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserAccount);
        ApiClient.postJson(getView().getContext(), "chat/get_chat_user_info", params, new ChatUserInfoCallback(), ChatSettingsResponse.class);
    }

    public void getChatFriendInfo(int toUserAccount) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserAccount);
        // The value from UserPrefs.getUserType() is sent under the key sex.
        params.put("sex", UserPrefs.getUserType());
        ApiClient.postJson(getView().getContext(), "chat/chat_friend_info", params, new ChatFriendCallback(), RelationResponse.class);
    }

    public void checkAuthVideo() {
        // There is no request body; the cast on null picks the HashMap overload of postJson.
        ApiClient.postJson(getView().getContext(), "chat/auth_video_check", (HashMap<String, Object>) null, new ChatForbiddenCallback(), BaseBean.class);
    }

    private class ChatForbiddenCallback implements HttpCallback<BaseBean> {

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int requestType, Throwable error) {
        }

        @Override
        public void onData(BaseBean baseBean) {
            // Only code 200258 has an effect: a ResultInfo made from that code and the message is
            // saved to shared prefs, and the forbid view is shown. Other codes and network errors
            // change nothing.
            if (baseBean.getCode() == 200258) {
                SharedPrefUtils.putUserInfo(getView().getContext(), new ResultInfo(baseBean.getCode(), baseBean.getMsg()));
                getView().setForbidVisible(true);
            }
        }
    }

    /**
     * Raw HttpCallback, so onData gets a BaseBean and casts it; the cast relies on postJson having
     * parsed the reply as RelationResponse.class, as passed in getChatFriendInfo.
     */
    private class ChatFriendCallback implements HttpCallback {

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int requestType, Throwable error) {

        }

        @Override
        public void onData(BaseBean bean) {
            handleChatFriend((RelationResponse) bean);
        }

        public void handleChatFriend(RelationResponse relationResponse){
            // The view is called only for code 1 with a non-null payload; any other reply is
            // dropped without telling the view.
            if (relationResponse.getCode() == 1) {
                if (relationResponse.getObj() != null) {
                    getView().chatFriendResult(relationResponse.getObj());
                }
            }
        }
    }

    private class ChatUserInfoCallback implements HttpCallback {

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int requestType, Throwable error) {
            getView().showErrorView();
        }

        @Override
        public void onData(BaseBean bean) {
            handleChatUserInfo((ChatSettingsResponse) bean);
        }

        public void handleChatUserInfo(ChatSettingsResponse ChatSettingsResponse){
            // The real view is shown on any reply, before the code is checked, so a non-1 code
            // still replaces the current view but passes no data.
            getView().showRealView();
            if (ChatSettingsResponse.getCode() == 1) {
                if (ChatSettingsResponse.getObj() != null) {
                    getView().chatUserInfoResult(ChatSettingsResponse.getObj());
                }
            }
        }
    }

    private class GreetPhotoUnlockCallback implements HttpCallback<BaseBean> {

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int requestType, Throwable error) {

        }

        @Override
        public void onData(BaseBean baseBean) {
            // Code 1 reports a successful unlock, code 200209 opens the gold purchase screen, and
            // the server's message is toasted in every case.
            if (baseBean.getCode() == 1) {
                getView().greetPhotoPayResult();
            } else if (baseBean.getCode() == 200209) {
                Navigator.startBuyGoldActivityFinishing(getView().getContext(), true);
            }
            getView().toast(baseBean.getMsg());
        }
    }

    private class GreetPhotoChargeCallback implements HttpCallback {

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int requestType, Throwable error) {

        }

        @Override
        public void onData(BaseBean bean) {
            handleGreetPhotoCharge((ChargeResponse) bean);
        }

        public void handleGreetPhotoCharge(ChargeResponse ChargeResponse){
            // The charge reaches the view only for code 1 with a non-null payload, so another
            // reply leaves the view without a price.
            if (ChargeResponse.getCode() == 1) {
                if (ChargeResponse.getObj() != null) {
                    getView().getGreetPhotoCharge(ChargeResponse.getObj().getCharge());
                }
            }
        }
    }

}
