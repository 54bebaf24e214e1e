/*
 * Loads the male VIP level in a single request and hands the result to the view. On error it shows
 * the error view; on data it shows the real view and passes the result on without checking its
 * code.
 */
package com.fenlezo.siye.modules.member.listener;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.member.bean.VipStatusResult;
import com.fenlezo.siye.modules.member.view.VipDetailView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

/**
 * usage:查看男士权益
 */

public class MaleVipLevelPresenter extends ApiPresenter<VipDetailView> {

    public void loadMaleVipLevel() {
        // The cast on null selects the HashMap overload of postJson, so no parameter map is given.
        ApiClient.postJson(getView().getContext(), "vip/get_male_vip_level", (HashMap<String, Object>) null, vipLevelCallback, VipStatusResult.class);
    }

    private HttpCallback<VipStatusResult> vipLevelCallback = new HttpCallback<VipStatusResult>() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int errorNo, Throwable tr) {
            getView().showErrorView();
        }

        @Override
        public void onData(VipStatusResult vipInfoResult) {
            // The view must handle results of any code, since none is filtered here.
            getView().showRealView();
            getView().onDataResult(vipInfoResult);
        }
    };
}
