/*
 * Queries an identity certification record by name and certificate code from
 * zhimaCertify/getCertify and reports the result to a DetailView. Each query gets its own
 * CertifyCallback holding the TextView that started it, so that view can be re-enabled in
 * onFinish. A reply with code 1 and a non-null obj goes to onDataResult, and anything else is
 * toasted.
 */
package com.fenlezo.siye.modules.user.presenter;

import android.widget.TextView;

import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.bean.PayBean;
import com.fenlezo.siye.modules.user.view.DetailView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;

import java.util.HashMap;

/**
 * description：查询身份认证记录
 */

public class CertifyPresenter extends ApiPresenter<DetailView> {
    /**
     * 拉取身份认证详情
     */
    public void queryCertify(String certifyName, String certifyId, TextView certifyView) {
        // Nothing in this class disables certifyView; the callback only re-enables it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("certName", certifyName);
        params.put("certCode", certifyId);
        ApiClient.postJson(getView().getContext(), "zhimaCertify/getCertify", params, new CertifyCallback(certifyView), PayBean.class);
    }


    private class CertifyCallback implements HttpCallback {

        /**
         * Held per request, so overlapping queries each re-enable their own view.
         */
        private TextView certifyView;

        public CertifyCallback(TextView certifyView) {
            this.certifyView = certifyView;
        }

        @Override
        public void onFinish() {
            // The button is enabled once the request has ended, after onData or onError.
            certifyView.setEnabled(true);
        }

        @Override
        public void onError(int errNo, Throwable t) {
            // A failed request only shows a network error toast, and the result view gets nothing.
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean t) {
            PayBean result = (PayBean) t;
            handleResult(result);
        }

        public void handleResult(PayBean result) {
            // Both checks must pass: code 1 and a non-null obj. Otherwise the server message is
            // toasted, even when the code is 1.
            if (result.getCode() == 1 && SystemUtils.isNotNull(result.getObj())) {
                getView().onDataResult(result.getObj());
            } else {
                getView().toast(result.getMsg());
            }
        }
    }


}
