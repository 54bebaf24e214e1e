/*
 * Pages through the user's blacklist and removes entries from it, reporting to a BlackListView.
 * loadBlackList records the requested page and sends the lp cursor saved from the last code-1
 * reply; page 1 resets the cursor to empty. blackListCallback updates the cursor and the next-page
 * flag. It also uses pageNum to tell an empty first page from a failure on a later page.
 * removeBlack wraps the shared removeCallback so each reply acts on its own user id.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.user.bean.VisitorPage;
import com.fenlezo.siye.modules.user.view.BlackListView;

import java.util.HashMap;

public class BlackListPresenter extends BasePresenter<BlackListView> {

    /**
     * Holds the page most recently requested. blackListCallback reads it to decide how code 200000
     * is shown.
     */
    private int pageNum = 1;
    /**
     * Holds the lp value from the last code-1 reply, which is sent back when any page after the
     * first is requested.
     */
    private String lastPage = "";
    /**
     * Set to each removal request's own userId just before its reply is handled, so the reply
     * removes the row it was sent for.
     */
    private int blackUserId;
    private HttpCallback<VisitorPage> blackListCallback = new HttpCallback<VisitorPage>() {

        private boolean hasNext = true;

        @Override
        public void onFinish() {
            // Reports this reply's next flag. After a failure, or a reply the ErrorChecker
            // handled, it is the previous reply's flag, or true before any reply.
            getView().onLoadFinish(hasNext);
        }

        @Override
        public void onError(int errno, Throwable e) {
            // The error screen only replaces an empty list. When rows are already shown they stay,
            // and the view only gets onError.
            if (getView().getCount() == 0){
                getView().showErrorView();
            }
            getView().onError();
        }

        @Override
        public void onData(VisitorPage visitorPage) {
            handleData(visitorPage);
        }

        public void handleData(VisitorPage visitorPage) {
            getView().showRealView();
            // The flag is stored before the code is checked, so a reply with any code sets what
            // onFinish reports.
            hasNext = visitorPage.isNext();
            switch (visitorPage.getCode()) {
                case 1:
                    lastPage = visitorPage.getLp();
                    getView().onDataResult(visitorPage);
                    break;
                // Code 200000 on page 1 shows the no-data state. On a later page, for example page
                // 3, the same code is reported as a load error.
                case 200000:
                    if (pageNum == 1){
                        getView().noDate();
                    }else getView().onError();
                    break;
                default:
                    getView().toast(visitorPage.getMsg());
                    getView().onError();
                    break;
            }
        }
    };

    private HttpCallback<BaseBean> removeCallback = new HttpCallback<BaseBean>() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int errno, Throwable e) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean baseBean) {
            // Only code 76 removes the row. Code 200138 toasts a failure, and any other code is
            // ignored silently.
            switch (baseBean.getCode()) {
                case 76:
                    getView().removeBlack(blackUserId);
                    getView().toast(R.string.delete_success);
                    break;
                case 200138:
                    getView().toast(R.string.operation_failed);
                    break;
            }
        }
    };

    /**
     * 加载黑名单列表
     *
     * @param page
     */
    public void loadBlackList(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        pageNum = page;
        if (page == 1) {
            map.put("lp", "");
        } else {
            map.put("lp", lastPage);
        }
        ApiClient.postJson(getView().getContext(), "user_black/list_black", map, blackListCallback, VisitorPage.class);
    }

    /**
     * 移除黑名单
     *
     * @param userId
     */
    public void removeBlack(int userId) {
        blackUserId = userId;
        HashMap<String, Object> map = new HashMap<>();
        map.put("to_user_id", userId);
        // The anonymous wrapper forwards all three events to removeCallback. Only onData differs:
        // it first restores this call's userId into the shared field.
        ApiClient.postJson(getView().getContext(), "user_black/del_black", map, new HttpCallback<BaseBean>() {
            @Override
            public void onFinish() {
                removeCallback.onFinish();
            }

            @Override
            public void onError(int errno, Throwable e) {
                removeCallback.onError(errno, e);
            }

            @Override
            public void onData(BaseBean baseBean) {
                blackUserId = userId;
                removeCallback.onData(baseBean);
            }
        }, BaseBean.class);
    }

}
