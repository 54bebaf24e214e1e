/*
 * Loads question lists for a given sex and submits the chosen answers for the SubmitView screen.
 * Two callbacks serve the two list endpoints. Both switch the view to the real content on any
 * reply and to the error view on failure, and both pass the list on code 1. The general-question
 * callback also closes the screen on code 200013, and submitAnswers reports success on code 3.
 */
package com.fenlezo.siye.modules.login_regist.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.view.SubmitView;
import com.fenlezo.siye.modules.login_regist.callback.QuestionListResponse;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class QuestionPresenter extends BasePresenter<SubmitView> {
    /**
     * Serves loadRegQuestions. Unlike questionCallback, it has no branch that closes the screen.
     */
    private HttpCallback<QuestionListResponse> regQuestionCallback = new HttpCallback() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable error) {
            getView().toast(R.string.net_error);
            getView().showErrorView();
        }

        @Override
        public void onData(BaseBean data) {
            handleRegQuestions((QuestionListResponse) data);
        }

        // The real view is shown for any reply, even one whose code is not 1. The error view
        // appears only through onError.
        public void handleRegQuestions(QuestionListResponse data) {
            getView().showRealView();
            if (data.getCode() == 1) {
                getView().onDataResult(data);
            }
        }
    };
    private HttpCallback<QuestionListResponse> questionCallback = new HttpCallback() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable error) {
            getView().toast(R.string.net_error);
            getView().showErrorView();
        }

        @Override
        public void onData(BaseBean data) {
            handleQuestions((QuestionListResponse) data);
        }

        // Code 200013 shows the server message and finishes the screen. Other codes leave the real
        // view shown with no data passed.
        public void handleQuestions(QuestionListResponse data) {
            getView().showRealView();
            if (data.getCode() == 1) {
                getView().onDataResult(data);
            } else if (data.getCode() == 200013) {
                getView().toast(data.getMsg());
                getView().finish();
            }
        }

    };

    private HttpCallback<BaseBean> submitCallback = new HttpCallback<BaseBean>() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable error) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean data) {
            // Every reply's message is toasted. Only code 3 calls submitSuccess.
            getView().toast(data.getMsg());
            if (data.getCode() == 3) {
                getView().submitSuccess();
            }
        }
    };

    public void loadRegQuestions(int sex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", sex);
        ApiClient.postJson(getView().getContext(), "question/list_reg_question", params, regQuestionCallback, QuestionListResponse.class);
    }

    public void loadQuestions(int sex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", sex);
        ApiClient.postJson(getView().getContext(), "question/list_question", params, questionCallback, QuestionListResponse.class);
    }

    /**
     * The caller-built StringBuilder is put into the params as it is, under special_ids, and
     * ApiClient sends whatever it holds.
     */
    public void submitAnswers(StringBuilder questionIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("special_ids", questionIds);
        ApiClient.postJson(getView().getContext(), "question/submit_v11", params, submitCallback, BaseBean.class);
    }

}
