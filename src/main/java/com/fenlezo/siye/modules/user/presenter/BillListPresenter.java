/*
 * Loads wallet bill records page by page from wallet/list_bill for a ListItemView. Both load
 * methods post to the same endpoint with the same callback, so they share the lp cursor in
 * lastPageId and the hasMore flag. The callback sets both from each reply, and onFinish passes
 * hasMore to the view. Code 1 replies deliver data and move the cursor, and code 200000 tells the
 * view there is no data.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.bean.RecordListResult;
import com.fenlezo.siye.modules.user.view.ListItemView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class BillListPresenter extends ApiPresenter<ListItemView> {

    /**
     * Cursor of the latest code 1 reply, shared by loadBills and loadIncomeBills whatever type
     * they asked for.
     */
    private String lastPageId;
    private boolean hasMore;

    /**
     * 获取账单列表
     */
    public void loadBills(int page, int billType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type", billType);
        if (page == 1)
            params.put("lp", "");
        else
            params.put("lp", lastPageId);
        ApiClient.postJson(getView().getContext(), "wallet/list_bill", params, billCallback, RecordListResult.class);
    }

    /**
     * Same request as loadBills with type fixed at 2. loadIncomeBills(3) sends page 3, type 2 and
     * the stored cursor, exactly like loadBills(3, 2).
     */
    public void loadIncomeBills(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type", 2);
        if (page == 1)
            params.put("lp", "");
        else
            params.put("lp", lastPageId);
        ApiClient.postJson(getView().getContext(), "wallet/list_bill", params, billCallback, RecordListResult.class);
    }

    private HttpCallback<RecordListResult> billCallback = new HttpCallback() {
        @Override
        public void onFinish() {
            // Reports hasMore from this reply. After a failure, or a reply the ErrorChecker
            // handled, it is the previous reply's, which is false before the first reply.
            getView().loadFinish(hasMore);
        }

        @Override
        public void onError(int errNo, Throwable t) {
            getView().loadError();
            getView().showErrorView();
        }

        @Override
        public void onData(BaseBean t) {
            RecordListResult result = (RecordListResult) t;
            handleResult(result);
        }

        public void handleResult(RecordListResult result) {
            // hasMore is taken from every reply that reaches here, before the code is checked and
            // whatever that code is.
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
