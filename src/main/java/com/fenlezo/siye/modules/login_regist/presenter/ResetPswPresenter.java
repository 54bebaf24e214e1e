/*
 * Sends a password-reset SMS code and submits the new password for the RegCodeView screen. Each
 * method checks input first and re-enables its own button when a check fails, since no request
 * goes out then; otherwise the callbacks restore it. The send-code callback touches the view only
 * while the view is still active.
 */
package com.fenlezo.siye.modules.login_regist.presenter;

import android.text.TextUtils;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.view.RegCodeView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class ResetPswPresenter extends BasePresenter<RegCodeView> {

    private HttpCallback<BaseBean> sendCodeCallback = new HttpCallback<BaseBean>() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable error) {
            // The isActive check guards both paths of this callback, so a reply arriving after the
            // screen is inactive does nothing.
            if (getView().isActive()) {
                getView().toast(R.string.net_error);
                getView().sendCodeBtn(true);
            }
        }

        @Override
        public void onData(BaseBean data) {
            if (getView().isActive()) {
                getView().toast(data.getMsg());
                // Codes 9 and 200006 start the countdown without re-enabling the send button. Any
                // other code turns the button back on for a retry.
                if (data.getCode() == 9 || data.getCode()==200006) {
                    getView().startCountDown();
                } else {
                    getView().sendCodeBtn(true);
                }
            }
        }
    };

    public void sendRestPswCode(String phone) {
        // Only emptiness is checked here, not the 11-character length that LoginPresenter
        // requires.
        if (TextUtils.isEmpty(phone)) {
            getView().toastShorter(R.string.please_input_phone);
            getView().sendCodeBtn(true);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("extra_code","1234567890");
            ApiClient.postJson(getView().getContext(), "sms/send_rest_psw", params, sendCodeCallback, BaseBean.class);
        }
    }
    public void resetPsw(String phone,String password, String code) {
        // Checks run in the order phone, code, password. Each failure shows a toast and turns the
        // commit button back on.
        if (TextUtils.isEmpty(phone)) {
            getView().toastShorter(R.string.please_input_phone);
            getView().commitBtn(true);
        } else if (TextUtils.isEmpty(code)) {
            getView().toastShorter(R.string.please_input_authCode);
            getView().commitBtn(true);
        } else if (TextUtils.isEmpty(password)) {
            getView().toastShorter(R.string.please_input_pass);
            getView().commitBtn(true);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("psw", password);
            params.put("code", code);
            ApiClient.postJson(getView().getContext(), "user/reset_psw", params, resetPswCallback, BaseBean.class);
        }
    }

    private HttpCallback<BaseBean> resetPswCallback = new HttpCallback<BaseBean>() {
        @Override
        public void onFinish() {
            // The commit button is re-enabled in onFinish, not on the reply.
            getView().commitBtn(true);
        }

        @Override
        public void onError(int code, Throwable error) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean data) {
            getView().toast(data.getMsg());
            // Code 5 closes the screen. Other codes only show the message.
            if (data.getCode() == 5) {
                getView().finish();
            }
        }
    };

}
