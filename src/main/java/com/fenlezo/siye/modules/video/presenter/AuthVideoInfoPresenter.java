/*
 * Fetches the user's auth video info from "video/get_auth_video" with no parameters and sends the
 * result to VideoInfoView. A network error shows the error view. Any reply shows the real view
 * first; code 1 then goes to setVideoInfo, and any other code toasts the server message.
 */
package com.fenlezo.siye.modules.video.presenter;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.video.view.VideoInfoView;
import com.fenlezo.siye.modules.video.bean.VideoShowBean;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class AuthVideoInfoPresenter extends ApiPresenter<VideoInfoView> {
    private HttpCallback<VideoShowBean> resultCallback = new HttpCallback<VideoShowBean>() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int code, Throwable error) {
            getView().showErrorView();
        }

        @Override
        public void onData(VideoShowBean response) {
            onSuccess(response);
        }

        public void onSuccess(VideoShowBean result) {
            getView().showRealView();
            if (result.getCode() == 1) {
                getView().setVideoInfo(result);
            } else {
                getView().toast(result.getMsg());
            }
        }
    };

    public void loadAuthVideo() {
        // Called from VideoAuthActivity's onCreate and again from its errorClick retry.
        ApiClient.postJson(getView().getContext(), "video/get_auth_video", (HashMap) null, resultCallback, VideoShowBean.class);
    }
}
