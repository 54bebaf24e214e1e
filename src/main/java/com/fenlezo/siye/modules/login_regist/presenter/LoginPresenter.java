/*
 * Drives the login and sign-up screen: phone-code login, sending login or registration SMS codes,
 * code-based registration, the launch guide config and the registration page tip. Each public
 * method checks input where it does, posts one request through ApiClient and routes the reply to a
 * LoginView call chosen by the reply code. Views passed in are disabled before sending and
 * re-enabled by the matching callback. LoginCallback also closes the progress dialog that
 * loginByCode opens.
 */
package com.fenlezo.siye.modules.login_regist.presenter;

import android.text.TextUtils;
import android.view.View;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.login_regist.view.LoginView;
import com.fenlezo.siye.modules.login_regist.callback.LaunchVideoResponse;
import com.fenlezo.siye.modules.login_regist.callback.NestedResponse;
import com.fenlezo.siye.modules.login_regist.callback.ResumeResponse;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.SharedPrefUtils;

import java.util.HashMap;

public class LoginPresenter extends ApiPresenter<LoginView> {

    public void loginByCode(String phone, String code, View view) {
        // The phone must be exactly 11 characters. An empty, shorter or longer value stops here
        // with a toast, before the code is checked.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            getView().toastShorter(R.string.please_input_phone);
        } else if (TextUtils.isEmpty(code)) {
            getView().toastShorter(R.string.please_input_authCode);
        } else {
            // Disabling the tapped view before posting keeps a second tap from sending another
            // login while this one is pending. LoginCallback turns it back on.
            view.setEnabled(false);
            getView().showProgressDialog(R.string.loging);
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("code", code);
            ApiClient.postJson(getView().getContext(), "user/login_by_code", params, new LoginCallback(view), ResumeResponse.class);
        }
    }

    /**
     * Runs before each login or sign-up path: drops what an earlier session left in the
     * preferences and the request cache.
     */
    public void prepareLogin() {
        SharedPrefUtils.clearAll(getView().getContext());
        // The preferences are cleared first and the client library is set up afterwards.
        ApiClient.initLibrary(getView().getContext());
    }

    public void loadGuideConfig() {
        ApiClient.postJson(getView().getContext(), "app_lanuch/config", null, new HttpCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int code, Throwable error) {
                // A failed config request reaches the view through getVideoError. A non-null reply
                // of any code goes to setGuideUrl.
                getView().getVideoError();
            }

            @Override
            public void onData(BaseBean data) {
                handleGuideConfig((LaunchVideoResponse) data);
            }

            public void handleGuideConfig(LaunchVideoResponse data) {
                if (data != null)
                    getView().setGuideUrl(data);
            }
        }, LaunchVideoResponse.class);
    }

    public void sendLoginCode(String phone, View view) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            getView().toastShorter(R.string.please_input_phone);
        } else {
            view.setEnabled(false);
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("extra_code", "1234567890");
            ApiClient.postJson(getView().getContext(), "sms/send_login", params, new SmsCodeCallback(phone, false, view), BaseBean.class);
        }
    }

    /**
     * Uses the same phone check as sendLoginCode but posts to the registration endpoint. isReg
     * decides whether a successful send opens the code dialog or starts the countdown.
     */
    public void sendRegCode(String phone, boolean isReg, View view) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            getView().toastShorter(R.string.please_input_phone);
        } else {
            view.setEnabled(false);
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("extra_code", "1234567890");
            ApiClient.postJson(getView().getContext(), "sms/send_reg_code", params, new SmsCodeCallback(phone, isReg, view), BaseBean.class);
        }
    }

    /**
     * Posts without checking phone or code. regByCodeCallback handles the reply.
     */
    public void regByCode(String phone, int sex, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("sex", sex);
        params.put("code", code);
        ApiClient.postJson(getView().getContext(), "user/reg_by_code", params, regByCodeCallback, ResumeResponse.class);
    }

    public void loadRegPageMsg() {
        ApiClient.postJson(getView().getContext(), "common/get_reg_page_msg", null, regInfoCallback, NestedResponse.class);
    }

    private HttpCallback<NestedResponse> regInfoCallback = new HttpCallback() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable error) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean data) {
            handleResult((NestedResponse) data);
        }

        // The server message is shown whenever it is non-empty, and the tip is set only on code 1,
        // so one reply can do both.
        public void handleResult(NestedResponse data) {
            if (!TextUtils.isEmpty(data.getMsg()))
                getView().toast(data.getMsg());
            if (data.getCode() == 1) {
                getView().setRegTip(data.getObj().getMsg());
            }
        }
    };

    private HttpCallback<ResumeResponse> regByCodeCallback = new HttpCallback() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable error) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean data) {
            handleResult((ResumeResponse) data);
        }

        public void handleResult(ResumeResponse result) {
            getView().toast(result.getMsg());
            // Every reply's message is toasted. Only code 2 moves on to the registration info
            // step, carrying the reply.
            if (result.getCode() == 2) {
                getView().toRegInfo(result);
            }
        }
    };

    /**
     * One instance is created per send, carrying the phone and the flag so the reply acts on the
     * right number and flow.
     */
    private class SmsCodeCallback implements HttpCallback<BaseBean> {

        private String phone;
        private boolean isRegister;
        private View codeView;

        public SmsCodeCallback(String phone, boolean isRegister, View codeView) {
            this.phone = phone;
            this.isRegister = isRegister;
            this.codeView = codeView;
        }

        @Override
        public void onFinish() {
            // The send view is re-enabled in onFinish, not in onData.
            codeView.setEnabled(true);
        }

        @Override
        public void onError(int code, Throwable error) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean data) {
            getView().toast(data.getMsg());
            // Codes 9 and 200006 both count as a sent code. For example, sendRegCode(phone, true,
            // v) with reply 9 opens showAuthCodeDialog(phone). sendLoginCode always passes false,
            // so it starts the countdown instead. On that branch startCountDown always receives
            // false.
            if (data.getCode() == 9 || data.getCode() == 200006) {
                if (isRegister) {
                    getView().showAuthCodeDialog(phone);
                } else {
                    getView().startCountDown(isRegister);
                }
            }
        }
    }

    /**
     * Holds the tapped login view so the reply can turn it back on.
     */
    private class LoginCallback implements HttpCallback{
        private View view;

        public LoginCallback(View view) {
            this.view = view;
        }

        @Override
        public void onFinish() {
            // Clears the busy state here. onError also dismisses the dialog.
            view.setEnabled(true);
            getView().dismissProgressDialog();
        }

        @Override
        public void onError(int code, Throwable error) {
            getView().toast(R.string.net_error);
            getView().dismissProgressDialog();
        }

        @Override
        public void onData(BaseBean result) {
            handleLoginResult((ResumeResponse) result);
        }

        public void handleLoginResult(ResumeResponse result) {
            // Code 8 passes the reply to onLoginResult. Code 200019 shows the message and goes to
            // the registration info step. Any other code just shows the message, and a null reply
            // does nothing.
            if (result != null && result.getCode() == 8) {
                getView().onLoginResult(result);
            } else if (result != null) {
                if (result.getCode()==200019){
                    getView().toast(result.getMsg());
                    getView().toRegInfo(result);
                }else
                getView().toast(result.getMsg());
            }
        }
    }
}
