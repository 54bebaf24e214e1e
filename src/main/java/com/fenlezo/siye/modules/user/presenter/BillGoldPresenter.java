/*
 * Loads gold recharge records page by page from gold/list_bill_gold and hands each reply to a
 * LoveListView. loadBillGold builds the request, and one shared callback reads the reply. That
 * callback saves the cursor in lastPageId for the next page and keeps a more-pages flag that
 * onFinish passes to the view.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.modules.user.bean.RechargeRecordPage;
import com.fenlezo.siye.modules.user.view.LoveListView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class BillGoldPresenter extends BasePresenter<LoveListView> {
    /**
     * Cursor from the latest code 1 reply. It is sent as lp for any page other than 1, while page
     * 1 always sends an empty lp.
     */
    private String lastPageId;

    /***
     * 充值记录列表
     *
     */
    public void loadBillGold(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        if (page == 1) params.put("lp", "");
        else params.put("lp", lastPageId);
        ApiClient.postJson(getView().getContext(), "gold/list_bill_gold", params, billGoldCallback, RechargeRecordPage.class);
    }

    private HttpCallback<RechargeRecordPage> billGoldCallback = new HttpCallback() {
        @Override
        public void onFinish() {
            getView().loadFinish(hasMore);
        }

        // Starts true, so onFinish reports that more data may follow until a reply reaches onData.
        // After that it holds the last reply's flag.
        private boolean hasMore = true;

        @Override
        public void onError(int errNo, Throwable t) {
            getView().loadError();
            getView().showErrorView();
        }

        @Override
        public void onData(BaseBean t) {
            RechargeRecordPage result = (RechargeRecordPage) t;
            handleResult(result);
        }

        public void handleResult(RechargeRecordPage result) {
            getView().showRealView();
            hasMore = result.isNext();
            // Code 200000 means there is nothing more to show. Any other code except 1 only
            // updates hasMore and shows the real view.
            switch (result.getCode()) {
                case 1:
                    lastPageId = result.getLp();
                    getView().onDataResult(result);
                    break;
                case 200000:
                    getView().onNoMoreData();
                    break;
                default:
                    break;
            }
        }
    };
}
