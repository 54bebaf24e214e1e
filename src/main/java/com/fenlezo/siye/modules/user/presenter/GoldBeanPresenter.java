/*
 * Loads gold bean records page by page from wallet/list_gold_bean for a LoveView. loadGoldBeans
 * picks the lp cursor: empty for page 1, and otherwise the one saved from the last code 1 reply.
 * The single shared callback updates that cursor and its own hasMore flag, and onFinish reports
 * the flag to the view. Code 200000 is shown as no data.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.bean.GoldBeanPage;
import com.fenlezo.siye.modules.user.view.LoveView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class GoldBeanPresenter extends ApiPresenter<LoveView> {

    /**
     * Written only by the callback on a code 1 reply, and read by loadGoldBeans for pages after 1.
     */
    private String lastPageId;

    /**
     * 获取金豆点记录
     *
     */
    public void loadGoldBeans(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        if (page == 1)
            params.put("lp", "");
        else
            params.put("lp", lastPageId);
        ApiClient.postJson(getView().getContext(), "wallet/list_gold_bean", params, goldBeanCallback, GoldBeanPage.class);
    }

    private HttpCallback<GoldBeanPage> goldBeanCallback = new HttpCallback() {
        @Override
        public void onFinish() {
            getView().loadFinish(hasMore);
        }

        // Lives in the callback and starts true, so onFinish reports that more data may follow
        // until a reply reaches onData.
        private boolean hasMore = true;

        @Override
        public void onError(int errNo, Throwable t) {
            getView().loadError();
            getView().showErrorView();
        }

        @Override
        public void onData(BaseBean t) {
            GoldBeanPage result = (GoldBeanPage) t;
            handleResult(result);
        }

        public void handleResult(GoldBeanPage result) {
            // Every reply overwrites hasMore, even one whose code is neither 1 nor 200000.
            hasMore = result.isNext();
            getView().showRealView();
            switch (result.getCode()) {
                case 1:
                    lastPageId = result.getLp();
                    getView().onDataResult(result);
                    break;
                case 200000:
                    getView().onNodata();
                    break;
                default:
                    break;
            }
        }
    };
}
