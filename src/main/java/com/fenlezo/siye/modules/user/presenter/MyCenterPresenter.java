/*
 * Fills a personal centre screen from three independent requests: a question count, an earnings
 * summary and the user's profile data. The count and earnings requests send the stored user type
 * as sex, while the profile request sends no parameters. Each response type has its own handler.
 * The count and earnings handlers are single instances held in fields and reused across calls. No
 * request reads state set by another, so they can be issued in any order.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.bean.EarningInfoResult;
import com.fenlezo.siye.modules.user.bean.NumResult;
import com.fenlezo.siye.modules.user.bean.ResumeBean;
import com.fenlezo.siye.modules.user.view.ResumeView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class MyCenterPresenter extends ApiPresenter<ResumeView> {

    public void loadQuestionNum() {
        HashMap<String, Object> params = new HashMap<>();
        // The sex parameter carries the value of UserPrefs.getUserType(), the same value
        // loadCenterShow sends.
        params.put("sex", UserPrefs.getUserType());
        ApiClient.postJson(getView().getContext(), "question/question_num", params, questionNumCallback, NumResult.class);
    }

    public void loadCenterShow() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", UserPrefs.getUserType());
        ApiClient.postJson(getView().getContext(), "web_page/my_center_show", params, centerShowCallback, EarningInfoResult.class);
    }

    public void loadMyCenter() {
        // A new anonymous callback is created per call. Network failures and unusable responses
        // both fall back to initPresenter on the view.
        ApiClient.postJson(getView().getContext(), "resume/my_center", (HashMap) null, new HttpCallback() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int code, Throwable e) {
                getView().initPresenter();
            }

            public void handleResume(ResumeBean bean) {
                // Only code 1 with a non-null object shows the profile. Any other code, or code 1
                // with no object, goes to initPresenter just as a network error does.
                if (bean.getCode() == 1 && bean.getObj() != null) {
                    getView().showResume(bean.getObj());
                } else {
                    getView().initPresenter();
                }
            }

            @Override
            public void onData(BaseBean t) {
                handleResume((ResumeBean) t);
            }
        }, ResumeBean.class);
    }

    private HttpCallback<NumResult> questionNumCallback = new QuestionNumCallback();
    private HttpCallback<EarningInfoResult> centerShowCallback = new CenterShowCallback();

    private class CenterShowCallback implements HttpCallback {

        @Override
        public void onFinish() {

        }

        /**
         * Failures are dropped here, and the view is not told about them.
         */
        @Override
        public void onError(int code, Throwable e) {

        }

        public void handleCenterShow(EarningInfoResult result) {
            // Only code 1 updates the earnings display; other codes are ignored.
            if (result.getCode() == 1) {
                getView().showEarningInfo(result.getObj());
            }
        }

        @Override
        public void onData(BaseBean t) {
            handleCenterShow((EarningInfoResult) t);
        }
    }

    private class QuestionNumCallback implements HttpCallback {

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable e) {
            // A network failure shows the net_error string resource as a toast.
            getView().toast(R.string.net_error);
        }

        public void handleQuestionNum(NumResult questionNum) {
            // Code 1 passes the whole result to the view, code 200013 shows the server message,
            // and any other code does nothing.
            if (questionNum.getCode() == 1) {
                getView().showNum(questionNum);
            } else if (questionNum.getCode() == 200013) {
                getView().toast(questionNum.getMsg());
            }
        }

        @Override
        public void onData(BaseBean t) {
            handleQuestionNum((NumResult) t);
        }
    }
}
