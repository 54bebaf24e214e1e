/*
 * Reads and updates a single on/off video setting for the view. loadVideoSetting reveals the real
 * view and passes the data on only when the code is 1 and the object is present; otherwise it
 * shows the error view. updateVideoSetting posts the state as 1 or 0 and reverts the view's switch
 * when the server answers with another code or the request fails. reView runs when the request
 * finishes, whatever the result.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.view.VideoView;
import com.fenlezo.siye.modules.video.bean.VideoDetailBean;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class VideoSettingPresenter extends ApiPresenter<VideoView> {

    public void loadVideoSetting() {
        ApiClient.postJson(getView().getContext(), "user_setting/get_video", (HashMap<String, Object>) null,
                new HttpCallback<VideoDetailBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(VideoDetailBean videoDetailBean) {
                        handleResult(videoDetailBean);
                    }

                    @Override
                    public void onError(int errorCode, Throwable e) {
                        getView().showErrorView();
                    }

                    private void handleResult(VideoDetailBean result) {
                        // A missing object counts as a failure even when the code is 1.
                        if (result.getCode() == 1 && result.getObj() != null) {
                            getView().showRealView();
                            getView().onDataResult(result);
                        } else {
                            getView().showErrorView();
                        }
                    }
                }, VideoDetailBean.class);
    }

    public void updateVideoSetting(final boolean checked) {
        HashMap<String, Object> params = new HashMap<>();
        // Maps the switch position to the integer the request sends: checked is 1, unchecked is 0.
        int state = checked ? 1 : 0;
        params.put("state", state);

        ApiClient.postJson(getView().getContext(), "user_setting/update_video",
                params, new HttpCallback<BaseBean>() {
                    @Override
                    public void onFinish() {
                        // Called for both outcomes, so the view refreshes after any update
                        // attempt.
                        getView().reView();
                    }

                    @Override
                    public void onData(BaseBean baseBean) {
                        getView().toast(baseBean.getMsg());
                        // Any code other than 1 puts the switch back; for example, unchecking
                        // (false) and being rejected calls reSetBtn(true). The server message is
                        // shown either way.
                        if (baseBean.getCode() != 1) {
                            getView().reSetBtn(!checked);//更新失败
                        }
                    }

                    @Override
                    public void onError(int errorCode, Throwable e) {
                        // On a network error the switch is reverted first, then the error toast is
                        // shown.
                        getView().reSetBtn(!checked);//更新失败
                        getView().toast(R.string.net_error);
                    }
                }, BaseBean.class);
    }
}
