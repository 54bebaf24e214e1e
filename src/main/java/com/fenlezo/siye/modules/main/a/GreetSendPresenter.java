/*
 * Drives the greeting screen: it loads a set of users to greet and sends greetings to a chosen
 * group of them in one request. loadGreetUsers passes its change value through to its callback,
 * which reports the users, an empty result or a used-up replace count to the GreetView.
 * batchGreetSend joins the user ids into one comma-separated string and routes the reply either to
 * a caller-supplied BatchGreetCallback or to toasts. Both callbacks call relieveClick on the view
 * in onFinish.
 */
package com.fenlezo.siye.modules.main.a;

import android.content.Context;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.main.bean.GoldBeanResult;
import com.fenlezo.siye.modules.main.bean.GreetUserResult;
import com.fenlezo.siye.modules.main.view.GreetView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;
import java.util.List;

/**
 * 问候界面presenter
 */

public class GreetSendPresenter extends ApiPresenter<GreetView> {
    /**
     * Remembers the change value of its request, so an empty result can tell the view whether
     * change was 1.
     */
    private class GreetUserCallBack implements HttpCallback<GreetUserResult> {
        private int change;

        public GreetUserCallBack(int change) {
            this.change = change;
        }

        @Override
        public void onFinish() {
            getView().relieveClick();
        }

        @Override
        public void onData(GreetUserResult e) {
            // The real view is shown for every reply code, before the switch. Codes other than 1,
            // 200228 and 200199 do nothing more.
            getView().showRealView();
            switch (e.getCode()) {
                case 1:
                    if (e.getObj() != null) {
                        getView().onDataResult(e.getObj());
                    }
                    break;
                case 200228:
                    getView().noData(e.getMsg(), change == 1);
                    break;
                case 200199:
                    getView().replaceNumRunOut(e.getMsg());
                    break;
            }
        }

        @Override
        public void onError(int i, Throwable throwable) {
            // When getAdapterData returns true, only a toast is shown. Otherwise the error view
            // replaces the screen.
            if (getView().getAdapterData()) {
                getView().toast(R.string.on_net_error);
            } else {
                getView().showErrorView();
            }
        }
    }

    public void loadGreetUsers(int change) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("change", change);
        ApiClient.postJson(getView().getContext(), "greet/get_greet_user", params, new GreetUserCallBack(change), GreetUserResult.class);
    }

    /**
     * 批量打招呼
     */
    public void batchGreetSend(Context context, List<String> userIds, boolean isSend, BatchGreetCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        String user_ids = null;
        // Builds the id string by hand: for ids a, b and c the loop yields "a,b,c". With an empty
        // list the loop never runs, and to_user_ids is put as null.
        for (int i = 0; i < userIds.size(); i++) {
            if (i == 0) {
                user_ids = userIds.get(i);
            } else {
                user_ids = user_ids + "," + userIds.get(i);
            }
        }
        params.put("to_user_ids", user_ids);
        // The reply goes to a new BatchSendCallBack, which shows its toasts with the passed
        // context rather than the view's.
        ApiClient.postJson(context, "greet/batch_greet_send", params, new BatchSendCallBack(context, isSend, callback), GoldBeanResult.class);
    }

    /**
     * Caller hooks for a batch greeting. onFinish is invoked once the request has ended, after the
     * reply or error has been handled.
     */
    public interface BatchGreetCallback {
        //完成
        void onFinish();

        // 发送结果回调
        void batchGreetResult(GoldBeanResult.GoldBeanInfo e);
    }

    /**
     * Carries the caller's context, isSend flag and callback for one batch request.
     */
    private class BatchSendCallBack implements HttpCallback<GoldBeanResult> {
        private Context context;
        private boolean isSend;
        private BatchGreetCallback callback;

        public BatchSendCallBack(Context context, boolean isSend, BatchGreetCallback callback) {
            this.context = context;
            this.isSend = isSend;
            this.callback = callback;
        }

        @Override
        public void onFinish() {
            // The caller's onFinish runs once the request has ended, after onData or onError.
            callback.onFinish();
            getView().relieveClick();
        }

        @Override
        public void onData(GoldBeanResult e) {
            switch (e.getCode()) {
                case 1: //打招呼成功
                    // When isSend is true and obj is present, the result is handed to the caller.
                    // Otherwise code 1 only toasts the server message.
                    if (e.getObj() != null && isSend) {
                        callback.batchGreetResult(e.getObj());
                    } else {
                        ToastUtils.show(context, e.getMsg());
                    }
                    break;
                case 200198: // 次数用完
                    // A used-up greet count is reported to the view, not to the caller's callback.
                    getView().batchGreetNumRunOut(e.getMsg());
                    break;
                case 200201:
                    ToastUtils.show(context, e.getMsg());
                    break;

            }
        }

        @Override
        public void onError(int i, Throwable throwable) {
            // Network errors only toast a fixed string. The caller learns of them only through its
            // onFinish.
            ToastUtils.show(context, R.string.on_net_error);
        }
    }
}
