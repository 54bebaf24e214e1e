/*
 * Publishes a new mood post with text and optional photos. publish opens a progress dialog and
 * builds the text params; when photos are present it also builds a file path and an upload name
 * for each image. It then posts everything to zone/add with the shared publishListener. The
 * listener shows the server's message; on code 53 it also posts a UserMoodRefreshEvent on the
 * default EventBus and closes the screen.
 */
package com.fenlezo.siye.modules.mood.presenter;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.mood.view.MoodActionView;
import com.fenlezo.siye.other_type.eventbus_class.UserMoodRefreshEvent;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;

public class MoodPublishPresenter extends BasePresenter<MoodActionView> {
    public void publish(String content, int entry, ArrayList<PhotoInfo> pathList) {
        getView().showProgressDialog(R.string.publishing);
        HashMap<String, Object> params = new HashMap<>();
        params.put("entry", entry);
        params.put("content", content);
        // Without photos, both file maps are passed as null.
        if (SystemUtils.hasElementsArrayList(pathList)) {
            HashMap<String, String> paramFiles = new HashMap<>();
            HashMap<String, String> paramsFileName = new HashMap<>();
            long time = System.currentTimeMillis();
            // Keys run from img_1 upward in list order. Each upload name joins the 1-based index,
            // the user id and one timestamp shared by the batch; for example, the second photo of
            // user 42 at time 1000 gets key img_2 and name 2_42_1000.png.
            for (int i = 0; i < pathList.size(); i++) {
                paramFiles.put("img_" + (i + 1), pathList.get(i).getPhotoPath());
                paramsFileName.put("img_" + (i + 1),
                        (i + 1) + "_" + UserPrefs.getUserId() + "_" + time + ".png");
            }
            ApiClient.postWithHeaders(getView().getContext(), "zone/add", params, paramsFileName, paramFiles, publishListener, BaseBean.class);
        } else {
            ApiClient.postWithHeaders(getView().getContext(), "zone/add", params, null, null, publishListener, BaseBean.class);
        }
    }

    /**
     * onFinish calls reBtn and dismisses the progress dialog opened in publish.
     */
    private HttpCallback publishListener = new HttpCallback<BaseBean>() {
        @Override
        public void onFinish() {

            LogUtils.log("PublishMoodPresenter", "onFinish");
            getView().reBtn();
            getView().dismissProgressDialog();
        }

        @Override
        public void onData(BaseBean obj) {
            LogUtils.log("PublishMoodPresenter", "onResponse");
            // The message is shown as a toast for every code, before the code is checked.
            getView().toast(obj.getMsg());
            switch (obj.getCode()) {
                case 53:
                    // Code 53 posts the event with value 1 and closes this screen; other codes
                    // leave the screen open so the user can try again.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UserMoodRefreshEvent(1));
                    getView().finish();
                    break;
            }

        }

        @Override
        public void onError(int code, Throwable msg) {
            LogUtils.log("PublishMoodPresenter", code + "onError");
            // Failures show a fixed network-error string, not the error code.
            getView().toast(R.string.net_error);
        }
    };
}
