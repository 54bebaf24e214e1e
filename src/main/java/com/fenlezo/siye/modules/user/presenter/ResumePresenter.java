/*
 * Fetches the user's resume data with no parameters and switches the view between its error and
 * content states. One callback instance, held in a field, handles every load.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.bean.ResumeResult;
import com.fenlezo.siye.modules.user.view.MsgItemView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class ResumePresenter extends ApiPresenter<MsgItemView> {

    public void loadResume() {
        ApiClient.postJson(getView().getContext(), "resume/get", (HashMap) null, resumeCallback, ResumeResult.class);
    }

    private HttpCallback<ResumeResult> resumeCallback = new ResumeCallback();

    private class ResumeCallback implements HttpCallback {

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable e) {
            // A failure prints the stack trace and then shows the error view.
            e.printStackTrace();
            getView().showErrorView();
        }

        public void handleResume(ResumeResult result) {
            // Only code 1 shows content. Other codes leave the view in the state it had before the
            // load.
            if (result.getCode() == 1) {
                getView().showRealView();
                getView().onDataResult(result);
            }
        }

        @Override
        public void onData(BaseBean t) {
            handleResume((ResumeResult) t);
        }
    }
}
