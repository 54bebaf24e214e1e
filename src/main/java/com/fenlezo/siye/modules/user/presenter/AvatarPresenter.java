/*
 * Uploads a local image file as the multipart field img and reports the outcome to the view.
 * uploadAvatar shows a progress dialog and posts the file under a generated name. The shared
 * callback toasts the server message and routes codes 50 and 200241 to the view; a network error
 * gives a toast. Both onFinish and a 2-second timer dismiss the dialog.
 */
package com.fenlezo.siye.modules.user.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.bean.ResumeResult;
import com.fenlezo.siye.modules.user.view.UploadView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class AvatarPresenter extends ApiPresenter<UploadView> {

    private HttpCallback<ResumeResult> callback = new HttpCallback<ResumeResult>() {
        @Override
        public void onData(ResumeResult data) {
            handleResult(data);
        }

        @Override
        public void onFinish() {
            // The dialog is closed once the request has ended, as well as by the timer below.
            getView().dismissProgressDialog();//上传图片结束
        }

        @Override
        public void onError(int errorCode, Throwable e) {
            getView().toast(R.string.net_error);
        }

        private void handleResult(ResumeResult resumeResult) {
            LogUtils.log("uploadCode", resumeResult.getCode() + "");
            getView().toast(resumeResult.getMsg());
            // The server message is toasted for every response; codes other than 50 and 200241 get
            // no further handling.
            if (resumeResult.getCode() == 50) {
                getView().onUploadResult(resumeResult);
            } else if (resumeResult.getCode() == 200241) {
                getView().onUploadError(resumeResult.getObj().getWarnMsg(), resumeResult.getObj().getWarnSwitch());
            }
        }
    };

    /**
     * 上传头像
     *
     * @param avatarPath 头像地址
     */
    public void uploadAvatar(final String avatarPath) {
        // An empty or null path only shows a toast, so no dialog is opened and no request is sent.
        if (TextUtils.isEmpty(avatarPath)) {
            //头像地址String类型为空
            getView().toast(R.string.portrait_empty_tip);
        } else {
            getView().showProgressDialog(R.string.submiting);//上传图片开始

            HashMap<String, String> fileMap = new HashMap<>();
            HashMap<String, String> fileNameMap = new HashMap<>();
            fileMap.put("img", avatarPath);
            // The uploaded name joins the user id and the current time in milliseconds; for user
            // 42 it is 42_<millis>.jpg, so uploads in different milliseconds get different names.
            fileNameMap.put("img", UserPrefs.getUserId() + "_" + System.currentTimeMillis() + ".jpg");
            ApiClient.postWithHeaders(getView().getContext(), "resume/upload_avatar",
                    null, fileNameMap, fileMap, callback, ResumeResult.class);
            //2秒后关闭进度框
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getView().dismissProgressDialog();
                }
            }, 2000);
        }
    }
}
