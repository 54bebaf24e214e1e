/*
 * Handles the profile step of sign-up: loading preset info, submitting the profile, changing sex
 * and uploading a portrait from a file path. submitRegInfo checks fields in a fixed order, then
 * posts to one of two endpoints depending on whether a portrait goes with it. submitCallback
 * closes the progress dialog and re-enables the button. uploadWxHead saves the image to external
 * storage first and only then posts it, while a timed dismissal of the dialog runs alongside.
 */
package com.fenlezo.siye.modules.login_regist.presenter;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.login_regist.view.RegInfoView;
import com.fenlezo.siye.modules.login_regist.callback.ResumeResponse;
import com.fenlezo.siye.modules.login_regist.callback.UserInfoResponse;
import com.fenlezo.siye.modules.login_regist.callback.UserResponse;
import com.fenlezo.siye.modules.user.bean.ResumeResult;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.other_type.callback.PathCallback;
import com.fenlezo.siye.utils.BitmapUtil;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class RegInfoPresenter extends ApiPresenter<RegInfoView> {

    public void loadRegInfo() {
        ApiClient.postJson(getView().getContext(), "resume/get_reg_info", null, regInfoCallback, UserInfoResponse.class);
    }

    /**
     * Checks stop at the first missing field, in this order: nickname, birthday, height, job,
     * city. prov is not checked, and a height or jobId of 0 counts as not set.
     */
    public void submitRegInfo(int sex, String nickname, String birthday, int height, int jobId, String prov, String city, boolean wxPortrait) {
        if (TextUtils.isEmpty(nickname)) {
            getView().toast(R.string.nickname_empty_tip);
        } else if (TextUtils.isEmpty(birthday)) {
            getView().toast(R.string.birthday_empty_tip);
        } else if (height == 0) {
            getView().toast(R.string.height_empty_tip);
        } else if (jobId == 0) {
            getView().toast(R.string.job_empty_tip);
        } else if (TextUtils.isEmpty(city)) {
            getView().toast(R.string.city_empty_tip);
        } else {
            // The button is disabled and the dialog shown only after every check passes, so a
            // failed check leaves the screen usable.
            getView().submitBtnEnable(false);
            getView().showProgressDialog(R.string.submiting);
            HashMap<String, Object> params = new HashMap<>();
            // The profile fields use an "a." prefix in their keys, while sex and job_id do not.
            params.put("a.nick_name", nickname);
            params.put("a.birthdate", birthday);
            params.put("a.height", height);
            params.put("a.prov", prov);
            params.put("a.city", city);
            params.put("sex", sex);
            params.put("job_id", jobId);
            // wxPortrait true posts to add_reg_avatar and false posts to add_reg_skip_avatar. Both
            // use the same params and submitCallback.
            if (wxPortrait)
                ApiClient.postJson(getView().getContext(), "resume/add_reg_avatar", params, submitCallback, ResumeResponse.class);
            else
                ApiClient.postJson(getView().getContext(), "resume/add_reg_skip_avatar", params, submitCallback, ResumeResponse.class);
        }
    }

    public void updateSex(int sex) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", sex);
        // The requested sex travels in the callback, so updateSexSuccess reports the value that
        // was sent, not one read from the reply.
        ApiClient.postJson(getView().getContext(), "resume/update_sex", params, new UpdateSexCallback(sex), BaseBean.class);
    }

    private HttpCallback regInfoCallback = new HttpCallback() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable error) {
        }

        @Override
        public void onData(BaseBean data) {
            handleRegInfo((UserInfoResponse) data);
        }

        public void handleRegInfo(UserInfoResponse data) {
            // Any other code, a null reply or an error leaves the form as it is.
            if (data != null && data.getCode() == 1)
                getView().setRegBaseInfo(data);
        }
    };

    private HttpCallback<ResumeResponse> submitCallback = new HttpCallback() {
        @Override
        public void onFinish() {
            getView().dismissProgressDialog();
            getView().submitBtnEnable(true);
        }

        @Override
        public void onError(int code, Throwable error) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean data) {
            handleSubmitResult((ResumeResponse) data);
        }

        public void handleSubmitResult(ResumeResponse result) {
            getView().dismissProgressDialog();
            // Codes 6 and 7 both go to onSubmitResult. Any other code only shows the message.
            if (result.getCode() == 6 || result.getCode() == 7)
                getView().onSubmitResult(result);
            else
                getView().toast(result.getMsg());
        }
    };

    public void uploadWxHead(String path) {
        if (TextUtils.isEmpty(path))
            getView().toast(R.string.portrait_empty_tip);
        else {
            getView().showProgressDialog(R.string.submiting);
            // The save runs asynchronously, and the upload request is posted only once thePath
            // delivers the saved image path.
            BitmapUtil.saveImageAsyncWithCallback(getView().getContext(), path,
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/yiyue",
                    "wx_head", new PathCallback() {
                        @Override
                        public void thePath(String imgUrl) {
                            // The saved path goes in the body under "img". The header "img" gets a
                            // name built from the user id and the current time in milliseconds, so
                            // user 42 at time 1000 gives 42_1000.jpg.
                            HashMap<String, String> params = new HashMap<>();
                            HashMap headers = new HashMap<>();
                            params.put("img", imgUrl);
                            String imgUrl2 =  UserPrefs.getUserId() + "_" + System.currentTimeMillis() + ".jpg";
                            headers.put("img", imgUrl2);
                            ApiClient.postWithHeaders(getView().getContext(), "resume/upload_avatar", null, headers, params, uploadWxHeadCallback, ResumeResult.class);
                        }
                    });
            // The dialog is dismissed 2000 ms after the save starts, whether or not the upload has
            // finished. uploadWxHeadCallback also dismisses it when the reply arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getView().dismissProgressDialog();
                }
            }, 2000);
        }
    }

    private HttpCallback<UserResponse> wxInfoCallback = new HttpCallback() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable error) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean data) {
            handleWxInfo((UserResponse) data);
        }

        public void handleWxInfo(UserResponse data) {
            if (data.getCode() == 1)
                getView().setWxInfo(data.getObj());
        }
    };
    private HttpCallback<ResumeResult> uploadWxHeadCallback = new HttpCallback() {
        @Override
        public void onFinish() {
            getView().dismissProgressDialog();
        }

        @Override
        public void onError(int code, Throwable error) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean data) {
            handleUploadWxHead((ResumeResult) data);
        }

        public void handleUploadWxHead(ResumeResult data) {
            getView().toast(data.getMsg());
            getView().dismissProgressDialog();
            // Code 50 passes the result to onUploadWxHeadSuccess. Code 200241 passes the error
            // message and detail from the reply object to onUploadWxHeadError. Other codes only
            // show the message.
            if (data.getCode() == 50)
                getView().onUploadWxHeadSuccess(data);
            else if (data.getCode()==200241){
                getView().onUploadWxHeadError(data.getObj().getErrorMsg(),data.getObj().getErrorDetail());
            }
        }
    };

    private class UpdateSexCallback implements HttpCallback<BaseBean> {

        private int sex;

        public UpdateSexCallback(int sex) {
            this.sex = sex;
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable error) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean data) {
            // Only code 1 confirms the change. Other codes are silent.
            if (data.getCode() == 1) {
                getView().updateSexSuccess(sex);
            }
        }
    }

}
