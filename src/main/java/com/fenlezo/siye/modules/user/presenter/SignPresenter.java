/*
 * Submits a user signature text and, on success, hands the same text back to the view. Empty or
 * null input is stopped with a hint toast before any request is made.
 */
package com.fenlezo.siye.modules.user.presenter;

import android.text.TextUtils;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.view.SubmitView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class SignPresenter extends ApiPresenter<SubmitView> {

    public void submitSign(String content) {
        // TextUtils.isEmpty treats both null and "" as empty, but whitespace-only text is still
        // sent.
        if (TextUtils.isEmpty(content)) {
            getView().toast(R.string.empty_tip);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("content", content);
            // A new SignCallback keeps the submitted text, so the success path can return it
            // without another request.
            ApiClient.postJson(getView().getContext(), "resume/submit_user_sign", params, new SignCallback(content), BaseBean.class);
        }
    }

    private class SignCallback implements HttpCallback<BaseBean> {
        private String signText;

        public SignCallback(String signText) {
            this.signText = signText;
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable e) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean result) {
            // The server message is shown for every response. Only code 1 also reports success
            // with the stored text.
            getView().toast(result.getMsg());
            if (result.getCode() == 1) {
                getView().submitSuccess(signText);
            }
        }
    }
}
