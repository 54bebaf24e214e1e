/*
 * Pages through the users who liked one mood post. loadLikes sends the page, the post id and a
 * cursor. The single shared listener stores the reply's lp on code 64, so a request for page 2 or
 * later continues from it. Page 1 resets to an empty cursor.
 */
package com.fenlezo.siye.modules.mood.presenter;

import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.mood.bean.MoodLikeListResult;
import com.fenlezo.siye.modules.mood.view.MoodLikeListView;

import java.util.HashMap;

public class MoodLikePresenter extends BasePresenter<MoodLikeListView> {
    /**
     * Null until the first reply with code 64.
     */
    private String cursor;

    public void loadLikes(int page, int zoneId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("zone_id", zoneId);
        if (page == 1) {
            params.put("lp", "");
        } else {
            params.put("lp", cursor);
        }

        ApiClient.postJson(getView().getContext(), "zone/list_like", params, likeListener,
                MoodLikeListResult.class);
    }

    private HttpCallback<MoodLikeListResult> likeListener = new HttpCallback<MoodLikeListResult>() {
        // Shared across requests. onFinish passes this response's next flag, or the previous
        // response's when the request failed or the ErrorChecker handled the reply.
        private boolean hasMore = true;

        @Override
        public void onFinish() {
            getView().loadFinish(hasMore);
        }

        @Override
        public void onData(MoodLikeListResult obj) {
            handleLikes(obj);
        }

        @Override
        public void onError(int code, Throwable msg) {
            // A failure calls both loadError and showErrorView, whatever page was being loaded.
            getView().loadError();
            getView().showErrorView();
        }

        public void handleLikes(MoodLikeListResult result) {
            // The next flag and showRealView are applied before the code is checked, so a reply
            // with any code ends the loading state; only code 64 updates the cursor and the list.
            hasMore = result.getNext();
            getView().showRealView();
            switch (result.getCode()) {
                case 64:
                    cursor = result.getLp();
                    getView().onDataResult(result);
                    break;
            }
        }

    };
}
