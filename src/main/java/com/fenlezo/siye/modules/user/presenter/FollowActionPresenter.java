/*
 * Sends follow and love open tip requests for a target user on behalf of a FollowView. follow
 * creates a ReFollowCallback holding the user id, so a success with code 11 can notify the view
 * and broadcast a CancelFollowEvent for that user. The follow button is reset whatever the
 * outcome. loadLoveOpenTip uses one shared callback that shows the server message in a dialog only
 * for code 49.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.view.FollowView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.other_type.eventbus_class.CancelFollowEvent;
import com.fenlezo.siye.utils.dialog.CommonDialogs;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * description：关注请求
 */

public class FollowActionPresenter extends ApiPresenter<FollowView> {

    /***
     * 关注
     */
    public void follow(int userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", userId);
        ApiClient.postJson(getView().getContext(), "resume/follow", params, new ReFollowCallback(userId), BaseBean.class);
    }
    public void loadLoveOpenTip(int userId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", userId);
        ApiClient.postJson(getView().getContext(), "resume/love_open_tip", params, loveOpenTipCallback, BaseBean.class);
    }

    private HttpCallback<BaseBean> loveOpenTipCallback = new HttpCallback<BaseBean>() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int errNo, Throwable t) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean t) {
            // Code 49 shows the server message in an OK dialog; every other code shows the network
            // error toast.
            if (t.getCode()==49)CommonDialogs.showMessageOkKnow(getView().getContext(),t.getMsg(),R.string.ok_know);
            else getView().toast(R.string.net_error);
        }
    };



    private class ReFollowCallback implements HttpCallback<BaseBean> {
        /**
         * Kept per request so the event carries the user that was followed, even if several
         * follows overlap.
         */
        private int targetUserId;

        public ReFollowCallback(int targetUserId) {
            this.targetUserId = targetUserId;
        }

        @Override
        public void onFinish() {
            // The follow button is reset once the request has ended.
            getView().reFollowBtn();
        }

        @Override
        public void onError(int errNo, Throwable t) {

        }

        @Override
        public void onData(BaseBean t) {
            if (t.getCode() == 11) {
                getView().followSuccess();
                // Posted on the default EventBus for targetUserId. Only code 11 gets here; other
                // codes and errors do nothing beyond the button reset.
                EventBus.getDefault().post(new CancelFollowEvent(targetUserId, false));
            }
        }
    }

}
