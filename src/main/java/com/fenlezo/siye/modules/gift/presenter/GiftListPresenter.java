/*
 * Loads pages of a user's gift records into a GiftListView and deletes single records. loadGifts
 * sends a page number and type, plus the lp cursor remembered from the previous successful page;
 * the shared listCallback stores the new cursor and the next flag, then finishLoading reports that
 * flag. Deletion uses a per-request callback that remembers which item to update.
 */
package com.fenlezo.siye.modules.gift.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.gift.bean.GiftListResult;
import com.fenlezo.siye.modules.gift.view.GiftListView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class GiftListPresenter extends BasePresenter<GiftListView> {

    /**
     * Set only on a code 1 reply, so a failed page keeps the cursor of the last good one.
     */
    private String pagingCursor;
    private boolean hasNext;

    /***
     * Load Gift List
     */
    public void loadGifts(int offset, int tid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", offset);
        params.put("type", tid);
        // Page 1 restarts with an empty cursor; e.g. after page 1 returns lp "x", loadGifts(2,
        // tid) sends lp "x".
        if (offset == 1) {
            params.put("lp", "");
        } else {
            params.put("lp", pagingCursor);
        }
        ApiClient.postJson(getView().getContext(), "gift/list_user", params, listCallback, GiftListResult.class);
    }

    private HttpCallback<GiftListResult> listCallback = new HttpCallback() {
        @Override
        public void onFinish() {
            // This runs after onData or onError, so finishLoading receives hasNext from this
            // response, or the previous value when the request failed or the ErrorChecker
            // handled the reply.
            getView().finishLoading(hasNext);
        }

        @Override
        public void onData(BaseBean data) {
            handleListResult((GiftListResult) data);
        }

        @Override
        public void onError(int statusCode, Throwable error) {
            // The view undoes its page step first, so the next load retries the same page.
            getView().revertPage();
            getView().showErrorView();
        }

        public void handleListResult(GiftListResult result) {
            // Taken before the code check, so an empty reply (200000) also updates it.
            hasNext = result.isNext();
            getView().showRealView();
            // Codes other than 1 and 200000 only switch to the real view, with no data or message
            // shown.
            switch (result.getCode()) {
                case 1:
                    pagingCursor = result.getLp();
                    getView().onDataResult(result);
                    break;
                case 200000:
                    getView().showEmptyView();
                    break;
            }
        }
    };


    /***
     * Delete Gift
     *
     * @param tid
     * @param item
     */
    public void deleteGift(int tid, GiftListResult.ListBean item) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", tid);
        params.put("id", item.getId());
        // Only code and message are read from the reply, so the callback is typed as BaseBean.
        ApiClient.postJson(getView().getContext(), "gift/del_gift", params, new DelGiftCallback(item), GiftListResult.class);
    }

    private class DelGiftCallback implements HttpCallback<BaseBean> {
        private GiftListResult.ListBean item;

        public DelGiftCallback(GiftListResult.ListBean item) {
            this.item = item;
        }


        @Override
        public void onData(BaseBean data) {
            switch (data.getCode()) {
                case 1:
                    getView().toast(data.getMsg());
                    // The captured item tells the view which row the delete applied to.
                    getView().updateItem(item);
                    break;
                // Code 200108 only shows the server message; the row stays.
                case 200108:
                    getView().toast(data.getMsg());
                    break;
            }
        }

        @Override
        public void onError(int statusCode, Throwable error) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onFinish() {

        }
    }
}
