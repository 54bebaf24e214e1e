/*
 * Lists the user's mood notifications page by page and deletes single ones. loadNotices records
 * the requested page and sends the stored cursor for later pages. The shared listener saves the
 * next cursor on code 70 and uses the recorded page to choose between the empty state and a plain
 * error when code 200000 arrives. Each delete request gets a NoticeDeleteCallback holding the
 * notice id, so the matching row is removed when the reply has code 71.
 */
package com.fenlezo.siye.modules.mood.presenter;

import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.R;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.mood.bean.MoodHomeResult;
import com.fenlezo.siye.modules.mood.view.MoodNoticeView;

import java.util.HashMap;

public class MoodNoticePresenter extends BasePresenter<MoodNoticeView> {
    /**
     * The page of the latest request, read when a reply comes back; if requests overlap, it holds
     * the later call's page.
     */
    private int page = 1;
    /**
     * Empty until a code-70 reply, so page 2 before then sends an empty lp, the same as page 1.
     */
    private String lastCursor = "";

    public void loadNotices(int page) {
        this.page = page;
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("page", page);
        if (page == 1) {
            parmas.put("lp", "");
        } else {
            parmas.put("lp", lastCursor);
        }
        ApiClient.postJson(getView().getContext(), "zone/list_notify", parmas, noticeListener, MoodHomeResult.class);
    }

    private HttpCallback<MoodHomeResult> noticeListener = new HttpCallback<MoodHomeResult>() {
        // The listener is shared across requests, so onFinish reports this response's next flag,
        // or the previous response's when the request failed or the ErrorChecker handled it.
        private boolean hasMore = true;

        @Override
        public void onFinish() {
            getView().onLoadFinish(hasMore);
        }

        @Override
        public void onData(MoodHomeResult obj) {
            handleNotices(obj);
        }

        @Override
        public void onError(int code, Throwable msg) {
            // A failed request calls both showErrorView and onError, whatever the page.
            getView().showErrorView();
            getView().onError();
        }

        public void handleNotices(MoodHomeResult result) {
            getView().showRealView();
            hasMore = result.getNext();
            switch (result.getCode()) {
                case 70:
                    lastCursor = result.getLp();
                    getView().onDataResult(result);
                    break;
                // 200000 on page 1 shows the empty state; on a later page it only ends the load
                // through onError.
                case 200000:
                    if (page == 1) {
                        getView().noDate();
                    } else {
                        getView().onError();
                    }
                    break;
                // Any other code shows the server's message and ends the load as an error.
                default:
                    getView().toast(result.getMsg());
                    getView().onError();
                    break;
            }
        }

    };

    public void deleteNotice(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiClient.postJson(getView().getContext(), "zone/notify_del", params, new NoticeDeleteCallback(id), BaseBean.class);
    }

    private class NoticeDeleteCallback implements HttpCallback<BaseBean> {
        /**
         * The id this delete is for, so the reply removes the right row even when several deletes
         * are in flight.
         */
        private int id;

        public NoticeDeleteCallback(int id) {
            this.id = id;
        }


        @Override
        public void onFinish() {
        }

        @Override
        public void onData(BaseBean obj) {
            switch (obj.getCode()) {
                // Code 71 removes the row and shows the message, 200133 only shows the message,
                // and other codes do nothing.
                case 71:
                    getView().removeMoodNotice(id);
                    getView().toast(obj.getMsg());
                    break;
                case 200133:
                    getView().toast(obj.getMsg());
                    break;
            }
        }

        @Override
        public void onError(int code, Throwable msg) {
            getView().toast(R.string.net_error);
        }

    }
}
