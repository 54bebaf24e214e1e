/*
 * Loads one mood post's detail, its likes and its paged comments, sending each request through
 * ApiClient and routing each reply to the view. Detail and like replies go to listener fields that
 * every request shares, while each comment request gets its own CommentCallback. replyCursor is
 * the state shared across requests: a comment reply with code 68 stores its lp, and the next
 * loadComments call with a page above 1 sends it back. Later comment pages therefore depend on an
 * earlier page having come back with code 68.
 */
package com.fenlezo.siye.modules.mood.presenter;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.base.mvp.BaseDetailPresenter;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.mood.bean.MoodDetailBean;
import com.fenlezo.siye.modules.mood.bean.MoodDetailCommentResult;
import com.fenlezo.siye.modules.mood.bean.MoodLikeListResult;
import com.fenlezo.siye.modules.mood.view.MoodDetailCommentView;
import com.fenlezo.siye.other_type.helps_class.InfoShow;

import java.util.HashMap;

public class MoodDetailPresenter extends BaseDetailPresenter<MoodDetailCommentView> {
    /**
     * The view is kept here as well as passed to the superclass; every request and callback in
     * this class reads this field.
     */
    private MoodDetailCommentView view;
    /**
     * Comment paging cursor. It stays null until a comment reply arrives with code 68, so a page-2
     * request sent before then puts null under lp.
     */
    private String replyCursor;

    public MoodDetailPresenter(MoodDetailCommentView view) {
        super(view);
        this.view = view;
    }

    public void loadDetail(int zoneId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("zone_id", zoneId);

        ApiClient.postJson(view.getContext(), "zone/get", params, detailListener, MoodDetailBean.class);
    }

    /**
     * This method sends page 1 with an empty lp, and no like cursor is kept here, so only the
     * first page of likes is requested.
     */
    public void loadLikes(int zoneId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("zone_id", zoneId);
        params.put("page", 1);
        params.put("lp", "");
        ApiClient.postJson(view.getContext(), "zone/list_like", params, likeListener, MoodLikeListResult.class);
    }

    private HttpCallback<MoodLikeListResult> likeListener = new HttpCallback<MoodLikeListResult>() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onData(MoodLikeListResult obj) {
            handleLikes(obj);
        }

        @Override
        public void onError(int code, Throwable msg) {
            // A failed like request is shown to the view as the end of the likes, not as an error.
            view.noMoreLikeData();
        }

        public void handleLikes(MoodLikeListResult result) {
            // Code 64 hands the list to the view and 200000 marks the end of the likes; any other
            // code leaves the view untouched.
            switch (result.getCode()) {
                case 64:
                    view.doLikeList(result);
                    break;
                case 200000:
                    view.noMoreLikeData();
                    break;
            }
        }

    };

    private HttpCallback<MoodDetailBean> detailListener = new HttpCallback<MoodDetailBean>() {

        @Override
        public void onFinish() {

        }

        @Override
        public void onData(MoodDetailBean obj) {
            handleDetail(obj);
        }

        @Override
        public void onError(int code, Throwable msg) {
            msg.printStackTrace();
            view.showErrorView();
        }

        public void handleDetail(MoodDetailBean result) {
            // The real view is shown before the code is checked, so it replaces the loading state
            // even for 200132 or 200158 replies.
            view.showRealView();
            switch (result.getCode()) {
                case 62:
                    view.setMoodDetailHeadInfo(result);
                    break;
                case 200132:
                    view.noExistMood();
                    break;
                case 200158:
                    // For code 200158 the server's message is shown in a dialog through
                    // InfoShow.blackDialog.
                    InfoShow.blackDialog(view.getContext(), result.getMsg(), true);
                    break;
            }
        }
    };

    public void loadComments(int zoneId, int zoneUserId, int page) {
        HashMap<String, Object> params = new HashMap<>();
        // Page 1 restarts with an empty lp. For example, a call with page 3 sends whatever lp the
        // last code-68 reply stored.
        if (page == 1) {
            params.put("lp", "");
        } else {
            params.put("lp", replyCursor);
        }
        params.put("page", page);
        params.put("zone_id", zoneId);
        params.put("zone_user_id", zoneUserId);

        // A new CommentCallback per call gives each request its own hasMore, so overlapping
        // requests don't overwrite each other's flag.
        ApiClient.postJson(view.getContext(), "zone/list_comment", params, new CommentCallback(),
                MoodDetailCommentResult.class);
    }


    /**
     * A new callback per request, so hasMore starts true. onData replaces it with the server's next
     * flag before onFinish reports it; it stays true when the request fails or the ErrorChecker
     * handles the reply.
     */
    private class CommentCallback implements HttpCallback<MoodDetailCommentResult> {
        private boolean hasMore = true;

        @Override
        public void onFinish() {
            view.loadFinish(hasMore);
        }

        @Override
        public void onData(MoodDetailCommentResult commentResult) {
            handleComments(commentResult);
        }

        @Override
        public void onError(int code, Throwable msg) {
            view.loadError();
        }


        public void handleComments(MoodDetailCommentResult result) {
            // hasMore is taken from the reply before the code is checked, so onFinish reports it
            // for any code.
            hasMore = result.getNext();
            LogUtils.log("zone/get", result.getMsg() + "/");
            switch (result.getCode()) {
                case 68:
                    // The cursor is updated only on code 68, and before the view receives the
                    // data.
                    replyCursor = result.getLp();
                    view.onCommentData(result);
                    break;
                case 200000:
                    view.noCommentMoreData();
                    break;
            }
        }

    }
}
