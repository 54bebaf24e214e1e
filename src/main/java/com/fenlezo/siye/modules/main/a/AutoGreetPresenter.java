/*
 * Loads the auto-greet setting and changes its state through two POST requests, each answered by
 * its own callback that updates the attached AutoGreetView. A load reply with code 1 shows the
 * real view, and passes the result on only when it carries an obj. An update reply with code
 * 200196 sets the view's switch to the requested state and toasts the server message. Network
 * errors in either request show the error view.
 */
package com.fenlezo.siye.modules.main.a;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.main.bean.AutoGreetResult;
import com.fenlezo.siye.modules.main.view.AutoGreetView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

/**
 * 自动打招呼
 */

public class AutoGreetPresenter extends ApiPresenter<AutoGreetView> {

    /**
     * Handles the load reply. Any code other than 1 leaves the view unchanged.
     */
    private class AutoGreetCallBack implements HttpCallback<AutoGreetResult> {
        @Override
        public void onFinish() {

        }

        @Override
        public void onData(AutoGreetResult e) {
            if (e.getCode() == 1) {
                getView().showRealView();
                if (e.getObj() != null) {
                    getView().onDataResult(e);
                }
            }
        }

        @Override
        public void onError(int i, Throwable throwable) {
            getView().showErrorView();
        }
    }

    /**
     * Keeps the state that was sent, so the view's switch can be set to it once the server answers
     * with the matching code.
     */
    private class UpdateAutoGreetCallBack implements HttpCallback<BaseBean> {
        private int state;

        private UpdateAutoGreetCallBack(int state) {
            this.state = state;
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(BaseBean e) {
            if (e.getCode() == 200196) {
                getView().upSwitchState(state);
                getView().toast(e.getMsg());
            }
        }

        @Override
        public void onError(int i, Throwable throwable) {
            getView().showErrorView();
        }
    }

    /**
     * 获取自动打招呼信息
     */
    public void loadAutoGreet() {
        // No body parameters are sent. The null map is cast so that the call resolves to the
        // HashMap overload.
        ApiClient.postJson(getView().getContext(), "user_setting/get_auto_greet", (HashMap<String, Object>) null, new AutoGreetCallBack(), AutoGreetResult.class);
    }

    /**
     * 修改自动打招呼状态信息
     */
    public void updateAutoGreet(int state) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("state", state);
        ApiClient.postJson(getView().getContext(), "user_setting/update_auto_greet", params, new UpdateAutoGreetCallBack(state), BaseBean.class);
    }
}
