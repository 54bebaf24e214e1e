/*
 * Posts profile edits to resume/update, with or without one image file, and handles the reply for
 * a MsgView. The caller builds the params map, and one shared callback serves both branches. Code
 * 10 passes the result to the view, codes 200038 and 200022 are only logged, and every other code
 * toasts the server message.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.user.bean.ResumeResult;
import com.fenlezo.siye.modules.user.view.MsgView;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class ResumeUpdatePresenter extends ApiPresenter<MsgView> {

    private HttpCallback<ResumeResult> callback = new HttpCallback<ResumeResult>() {

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errno, Throwable e) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(ResumeResult resumeResult) {
            handleData(resumeResult);
        }

        public void handleData(ResumeResult resumeResult) {
            // Codes 200038 and 200022 are logged under tags and never shown to the user. Code
            // 200037 behaves the same as the default branch.
            switch (resumeResult.getCode()) {
                case 10:
                    getView().onDataResult(resumeResult);
                    break;
                case 200038:
                    LogUtils.printWithTag("REQUEST_MODE_ERROR", resumeResult.getMsg());
                    break;
                case 200022:
                    LogUtils.printWithTag("IMG_TYPE_NO", resumeResult.getMsg());
                    break;
                case 200037:
                    getView().toast(resumeResult.getMsg());
                    break;
                default:
                    getView().toast(resumeResult.getMsg());
                    break;
            }
        }
    };

    /**
     * path is read only when hasImg is true. It is sent under the img key with an upload name
     * built from the user id and the current time; for example, user 7 at millis 1000 gives
     * 7_1000.jpg.
     */
    public void updateResume(HashMap<String, Object> params, boolean hasImg, String path) {
        if (hasImg) {
            HashMap<String, String> imgMap = new HashMap<>();
            HashMap<String, String> fileMap = new HashMap<>();
            imgMap.put("img", path);
            fileMap.put("img", UserPrefs.getUserId() + "_" + System.currentTimeMillis() + ".jpg");
            ApiClient.postWithHeaders(getView().getContext(), "resume/update", params, fileMap, imgMap, callback, ResumeResult.class);
        } else
            ApiClient.postWithHeaders(getView().getContext(), "resume/update", params, null, null, callback, ResumeResult.class);
    }

}
