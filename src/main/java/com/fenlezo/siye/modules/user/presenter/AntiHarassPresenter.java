/*
 * Loads the user's anti-harassment settings and updates one of three accept toggles, reporting to
 * an AcceptView. loadAntiHarass uses one shared callback, which switches from the error view to
 * the real view only on code 1. updateSetting picks an endpoint from the setting key. It gives
 * each request its own SettingCallback holding that key and the new state, so the view learns
 * which toggle changed only after the server confirms it.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.user.bean.VideoSettingBean;
import com.fenlezo.siye.modules.user.view.AcceptView;

import java.util.HashMap;

public class AntiHarassPresenter extends BasePresenter<AcceptView> {

    /**
     * A reply with any code other than 1 shows the error view, just as a network error does.
     */
    private HttpCallback<VideoSettingBean> callback = new HttpCallback<VideoSettingBean>() {

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errno, Throwable e) {
            getView().showErrorView();
        }

        @Override
        public void onData(VideoSettingBean videoSettingBean) {
            handleData(videoSettingBean);
        }

        public void handleData(VideoSettingBean videoSettingBean) {
            if (videoSettingBean.getCode() == 1) {
                getView().showRealView();
                getView().onDataResult(videoSettingBean);
            } else getView().showErrorView();
        }
    };

    /**
     * 加载反骚扰设置
     */
    public void loadAntiHarass() {
        ApiClient.postJson(getView().getContext(), "user_setting/get_anti_harass", (HashMap<String, Object>) null, callback, VideoSettingBean.class);
    }

    /**
     * 更新设置
     */
    public void updateSetting(String type, int accept) {
        HashMap<String, Object> map = new HashMap<>();
        // All three endpoints take the new value under the same state key; only the URL differs.
        map.put("state", accept);
        // type must not be null, because a switch on a null String throws NullPointerException. A
        // key other than the three below sends no request, so the view gets no reply.
        switch (type) {
            case "video_chat_type":
                ApiClient.postJson(getView().getContext(), "user_setting/update_video", map, new SettingCallback(type, accept), BaseBean.class);
                break;
            case "video_invite_type":
                ApiClient.postJson(getView().getContext(), "user_setting/update_accept_video_chat_invite", map
                        , new SettingCallback(type, accept), BaseBean.class);
                break;
            case "greet_type":
                ApiClient.postJson(getView().getContext(), "user_setting/update_accept_greet", map, new SettingCallback(type, accept), BaseBean.class);
                break;
        }
    }

    /**
     * Keeps the key and state from request time, so overlapping updates to different toggles each
     * report their own values back.
     */
    private class SettingCallback implements HttpCallback<BaseBean> {

        private String settingKey;
        private int state;

        public SettingCallback(String settingKey, int state) {
            this.settingKey = settingKey;
            this.state = state;
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errno, Throwable e) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean baseBean) {
            // On any code other than 1 the view's toggle is left untouched and only the server
            // message is toasted.
            if (baseBean.getCode() == 1) {
                getView().setAcceptStatus(settingKey, state);
            } else getView().toast(baseBean.getMsg());
        }
    }

}
