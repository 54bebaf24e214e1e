/*
 * Loads a paged feed of mood posts into a MoodItemView and picks the endpoint from the entry
 * value: 2 or 3 lists one user's posts, 1 the hot list and 0 the new list. Any other entry value
 * sends nothing. Each request gets its own FeedCallback, which saves the reply's lp in the shared
 * cursor on a data code, and the next page continues from that cursor.
 */
package com.fenlezo.siye.modules.mood.presenter;

import android.text.TextUtils;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.mood.bean.MoodDetailListResult;
import com.fenlezo.siye.modules.mood.view.MoodItemView;

import java.util.HashMap;

public class MoodFeedPresenter extends ApiPresenter<MoodItemView> {
    /**
     * Holds the lp from the last reply with code 58, 59 or 60 and is sent back for pages after the
     * first.
     */
    private String cursor;

    public void loadFeed(int entry, int userId, int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // An empty or null cursor also sends an empty lp, so asking for page 2 before any data
        // reply looks the same as page 1.
        if (TextUtils.isEmpty(cursor) || page == 1) {
            params.put("lp", "");
        } else {
            params.put("lp", cursor);
        }
        if (entry == 2 || entry == 3) {
            params.put("to_user_id", userId);
            //接口：zone/list
            ApiClient.postJson(getView().getContext(), "zone/list", params, new FeedCallback(),
                    MoodDetailListResult.class);
        } else if (entry == 1 || entry == 0) {
            // The age and height filters get -1 and the region filters get empty strings;
            // MoodListPresenter.hasFilter reads these values as no filter.
            params.put("age_min", -1);
            params.put("age_max", -1);
            params.put("height_min", -1);
            params.put("height_max", -1);
            params.put("prov", "");
            params.put("city", "");
            params.put("type", 1);
            params.put("sex", 0);

            if (entry == 1) {
                //接口：zone/list_hot
                ApiClient.postJson(getView().getContext(), "zone/list_hot", params, new FeedCallback(), MoodDetailListResult.class);
            } else {
                //接口：zone/list_new
                ApiClient.postJson(getView().getContext(), "zone/list_new", params, new FeedCallback(), MoodDetailListResult.class);
            }

        }
    }

    private class FeedCallback implements HttpCallback<MoodDetailListResult> {
        private boolean hasMore = true;

        @Override
        public void onFinish() {
            getView().onLoadFinish(hasMore);
        }

        @Override
        public void onData(MoodDetailListResult detailListResult) {
            handleResult(detailListResult);
        }

        @Override
        public void onError(int code, Throwable msg) {
            msg.printStackTrace();
            // The error view replaces the list only when no items are loaded; with items already
            // shown, only onError is called.
            if (getView().getCount() == 0) {
                getView().showErrorView();
            }
            getView().onError();
        }

        public void handleResult(MoodDetailListResult result) {
            getView().showRealView();
            // The next flag is stored before the code is checked, so onFinish passes it on for
            // data and non-data replies alike.
            hasMore = result.getNext();
            switch (result.getCode()) {
                case 58:
                case 59:
                case 60:
                    getView().onDataResult(result);
                    cursor = result.getLp();
                    break;
                // Any other code calls onError first. For 200000 the empty state appears only if
                // the list has no items; any other code shows the server's message as a toast.
                default:
                    getView().onError();
                    if (result.getCode() == 200000) {
                        if (getView().getCount() == 0) {
                            getView().noDate();
                        }
                    } else {
                        getView().toast(result.getMsg());
                    }
                    break;
            }
        }
    }
}
