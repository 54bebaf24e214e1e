/*
 * Loads a paged follow list and adds or removes follows, reporting to the FollowListView passed to
 * the constructor rather than to the base class view. loadFollowList stores the page and sends the
 * lp cursor. The shared followListCallback then updates hasMore and lastPageId, and it clears the
 * adapter when page 1 comes back empty. addFollow and deleteFollow each create a callback holding
 * the target id. Each one toasts the server message and changes the list only for its own success
 * code, 12 or 81.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.bean.FollowResult;
import com.fenlezo.siye.modules.user.view.FollowListView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

/**
 * 包名： com.fenlezo.siye.modules.user.presenter
 * 描述： 好友关注，粉丝 P
 */

public class FollowPresenter<V extends BaseView> extends BasePresenter<V> {

    /**
     * Page of the latest loadFollowList call. The callback reads it to decide whether an empty
     * reply should clear the list.
     */
    private int page;
    private boolean hasMore;

    /**
     * Cursor from the latest code 1 reply, sent as lp for any page other than 1.
     */
    private String lastPageId;
    /**
     * Target of every callback in this class; getView() from the base class is never used here.
     */
    private FollowListView view;

    public FollowPresenter(FollowListView view) {
        this.view = view;
    }

    public void loadFollowList(int page, int type) {
        HashMap<String, Object> params = new HashMap<>();
        this.page = page;
        params.put("page", page);
        params.put("type", type);
        if (page == 1) params.put("lp", "");
        else params.put("lp", lastPageId);
        ApiClient.postJson(view.getContext(), "resume/list_follow", params, followListCallback, FollowResult.class);
    }

    /**
     * 加关注
     */
    public void addFollow(int targetUserid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", targetUserid);
        ApiClient.postJson(view.getContext(), "resume/follow", params, new AddFollowCallback(targetUserid), BaseBean.class);
    }

    private class AddFollowCallback implements HttpCallback<BaseBean> {

        private int targetUserId;

        public AddFollowCallback(int targetUserId) {
            this.targetUserId = targetUserId;
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errNo, Throwable t) {
            view.toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean t) {
            view.toast(t.getMsg());
            // Code 12 removes this user's follow record from the list. The message is toasted for
            // every code.
            if (t.getCode() == 12) view.removeFollow(targetUserId);
        }
    }

    /**
     * 取消关注
     */
    public void deleteFollow(int targetUserid) {
        HashMap<String, Object> params = new HashMap<>();
        // The deletion request sends the target user id under the key id, not to_user_id.
        params.put("id", targetUserid);
        ApiClient.postJson(view.getContext(), "resume/follow_del", params, new DelFollowCallback(targetUserid), BaseBean.class);
    }

    private class DelFollowCallback implements HttpCallback<BaseBean> {

        private int targetUserId;

        public DelFollowCallback(int targetUserId) {
            this.targetUserId = targetUserId;
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errNo, Throwable t) {
            view.toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean t) {
            view.toast(t.getMsg());
            if (t.getCode() == 81) view.delFollowRecord(targetUserId);
        }
    }

    /**
     * One callback serves every list load. onFinish reports this reply's hasMore. After a failure,
     * or a reply the ErrorChecker handled, it reports the previous reply's, which is false before
     * any reply.
     */
    private HttpCallback<FollowResult> followListCallback = new HttpCallback() {
        @Override
        public void onFinish() {
            view.loadFinish(hasMore);
        }

        @Override
        public void onError(int errno, Throwable t) {
            view.loadError();
            view.showErrorView();
        }

        @Override
        public void onData(BaseBean t) {
            FollowResult result = (FollowResult) t;
            handleFollowResult(result);
        }

        public void handleFollowResult(FollowResult result) {
            hasMore = result.getNext();
            view.showRealView();
            switch (result.getCode()) {
                case 1:
                    lastPageId = result.getLastPage();
                    view.onDataResult(result);
                    break;
                case 200000:
                    // An empty page 1 clears old entries before the no-data state. For example,
                    // reloading page 1 with nothing left gives an empty list, while an empty page
                    // 3 keeps pages 1 and 2 on screen.
                    if (page == 1) view.clearAdapter();
                    view.onNodata();
                    break;
                default:
                    break;
            }
        }
    };

}
