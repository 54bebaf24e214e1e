/*
 * Pages through the replies under one comment for a MoodReplyView. loadReplies sends the comment
 * id, the page and a cursor. The shared replyListener stores the reply's lp on code 69 before it
 * hands the data to the view, so a request for page 2 or later continues from the last code-69
 * page.
 */
package com.fenlezo.siye.modules.mood.presenter;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.BaseDetailPresenter;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.mood.bean.MoodReplyDetailResult;
import com.fenlezo.siye.modules.mood.view.MoodReplyView;

import java.util.HashMap;

public class MoodReplyPresenter extends BaseDetailPresenter<MoodReplyView> {
    /**
     * Null until the first reply with code 69; page 1 sends an empty lp instead.
     */
    private String replyCursor;
    private MoodReplyView view;

    public MoodReplyPresenter(MoodReplyView view) {
        super(view);
        this.view = view;
    }

    public void loadReplies(int commentId, int page) {
        HashMap<String, Object> params = new HashMap<>();
        if (page == 1) {
            params.put("lp", "");
        } else {
            params.put("lp", replyCursor);
        }
        params.put("page", page);
        params.put("comment_id", commentId);
        ApiClient.postJson(view.getContext(), "zone/list_reply", params, replyListener, MoodReplyDetailResult.class);
    }

    /**
     * A single shared listener, so hasMore carries over between requests. onFinish reports this
     * response's flag, or the previous response's when the request failed or the ErrorChecker
     * handled the reply.
     */
    private HttpCallback<MoodReplyDetailResult> replyListener = new HttpCallback<MoodReplyDetailResult>() {
        private boolean hasMore = true;

        @Override
        public void onFinish() {
            view.loadFinish(hasMore);
        }

        @Override
        public void onData(MoodReplyDetailResult obj) {
            handleReplies(obj);
        }

        @Override
        public void onError(int code, Throwable msg) {
            view.loadError();
        }

        public void handleReplies(MoodReplyDetailResult result) {
            // The flag is updated for any code, but the cursor and the view's data change only on
            // code 69; other codes are ignored here.
            hasMore = result.getNext();
            switch (result.getCode()) {
                case 69:
                    replyCursor = result.getLp();
                    view.onReplyData(result);
                    break;
            }
        }

    };
}
