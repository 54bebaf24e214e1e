/*
 * Loads a paged list from the resume/list_love endpoint and deletes single entries from it,
 * choosing the delete endpoint by the stored user type. Paging works like a cursor: the presenter
 * keeps lastPageKey and hasMore from the latest response, and each later page request sends that
 * key back. Page 1 starts over by sending an empty key, so page 1 must load before later pages for
 * the key to be set. Deletes report back to the view with the item id captured when the request
 * was made.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.modules.user.bean.LoveListResult;
import com.fenlezo.siye.modules.user.view.LoveResultView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class LoveListPresenter extends BasePresenter<LoveResultView> {
    /**
     * Holds the cursor from the last response with code 1. It is sent as lp for any page other
     * than 1.
     */
    private String lastPageKey;
    /**
     * Set from every parsed list response regardless of its code, and passed to the view when the
     * request finishes.
     */
    private boolean hasMore;

    public void loadLoveList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type", UserPrefs.getUserType());
        // For example, loadLoveList(1) sends an empty lp, while loadLoveList(2) sends the key
        // saved from the previous page.
        if (page == 1) {
            params.put("lp", "");
        } else {
            params.put("lp", lastPageKey);
        }
        ApiClient.postJson(getView().getContext(), "resume/list_love", params, loveListCallback, LoveListResult.class);
    }

    public void deleteLove(int item_id, int to_user_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", item_id);
        params.put("to_user_id", to_user_id);
        // User types 1 and 2 use different delete endpoints. Any other type sends no request at
        // all.
        switch (UserPrefs.getUserType()) {
            case 1:
                ApiClient.postJson(getView().getContext(), "resume/love_del_by_user", params, new LoveDelCallback(item_id), BaseBean.class);
                break;
            case 2:
                ApiClient.postJson(getView().getContext(), "resume/love_del_to_user", params, new LoveDelCallback(item_id), BaseBean.class);
                break;
        }
    }

    private HttpCallback<LoveListResult> loveListCallback = new LoveListCallback();

    private class LoveListCallback implements HttpCallback {

        @Override
        public void onFinish() {
            // onError does not touch hasMore, so after a failure the view receives the value from
            // the last parsed response.
            getView().loadFinish(hasMore);
        }

        @Override
        public void onError(int code, Throwable e) {
            getView().loadError();
            getView().showErrorView();
        }

        public void handleResult(LoveListResult result) {
            // hasMore and the real view are applied for every parsed response, but the cursor and
            // the data only for code 1.
            hasMore = result.hasNext();
            getView().showRealView();
            switch (result.getCode()) {
                case 1:
                    lastPageKey = result.getLastPage();
                    getView().onDataResult(result);
                    break;
            }
        }

        @Override
        public void onData(BaseBean t) {
            handleResult((LoveListResult) t);
        }
    }

    private class LoveDelCallback implements HttpCallback<BaseBean> {
        private int item_id;

        public LoveDelCallback(int item_id) {
            this.item_id = item_id;
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable e) {

        }

        @Override
        public void onData(BaseBean result) {
            // Codes 23 and 24 both count as a successful delete and remove the item by the id
            // captured at request time. Any other code shows the server message.
            switch (result.getCode()) {
                case 23:
                case 24:
                    getView().onDelLoveData(item_id);
                    break;
                default:
                    getView().toast(result.getMsg());
                    break;
            }
        }
    }
}
