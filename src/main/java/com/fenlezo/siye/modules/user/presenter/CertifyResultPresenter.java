/*
 * Asks zhimaCertify/getResult for the outcome of a certification identified by bizNo and passes
 * the raw BaseBean reply to an EmptyView. No code is checked: any reply that reaches onData shows
 * the real view and is delivered as it is, while a failure shows the error view.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.view.EmptyView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

/**
 * description：身份认证结果查询
 */

public class CertifyResultPresenter extends ApiPresenter<EmptyView> {

    /**
     * 获取认证结果
     *
     * @param bizNo 业务单号
     */
    public void queryCertifyResult(String bizNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bizNo", bizNo);
        ApiClient.postJson(getView().getContext(), "zhimaCertify/getResult", params, new CertifyResultCallback(), BaseBean.class);
    }

    private class CertifyResultCallback implements HttpCallback<BaseBean> {

        /**
         * No cleanup is needed when the request ends.
         */
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int errNo, Throwable t) {
            getView().showErrorView();
        }

        @Override
        public void onData(BaseBean t) {
            getView().showRealView();
            getView().onDataResult(t);
        }

    }
}
