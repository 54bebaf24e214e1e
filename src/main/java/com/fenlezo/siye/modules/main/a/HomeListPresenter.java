/*
 * Loads pages of a user list for a GreetTaskView, either the home list or a special list, and
 * pages through it with a server cursor. One shared callback stores the cursor and the has-more
 * flag from each reply. The next loadList call reads the cursor, and the view's loading footer
 * reads the flag. loadList fills in page, sex and the cursor, and it shows the error view instead
 * of sending the request when no network is available.
 */
package com.fenlezo.siye.modules.main.a;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.main.bean.ResumeListResult;
import com.fenlezo.siye.modules.main.view.GreetTaskView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;

import java.util.HashMap;

public class HomeListPresenter extends ApiPresenter<GreetTaskView> {

    /**
     * Holds the lp value of the last reply with code 1. It is sent back as lp for every page after
     * the first and stays null until such a reply arrives.
     */
    private String cursor;

    /**
     * Set from each reply's isNext before the code is checked, then passed to showLoading in
     * onFinish.
     */
    private boolean isCanMore;

    private HttpCallback<ResumeListResult> callBack = new HttpCallback<ResumeListResult>() {
        @Override
        public void onFinish() {
            getView().showLoading(isCanMore);
        }

        @Override
        public void onData(ResumeListResult e) {
            isCanMore = e.isNext();
            switch (e.getCode()) {
                case 1:
                    cursor = e.getLp();
                    getView().onDataResult(e);
                    break;
                // Code 200000 shows the view and asks it to load data again.
                case 200000:
                    getView().showRealView();
                    getView().loadData();
                    break;
                case 200099:
                    // Code 200099 opens a tip through VipUtils with the server message.
                    VipUtils.showTipWithFlag(getView().getContext(), e.getMsg(), true);
                    break;
                default:
                    getView().toast(e.getMsg());
                    break;
            }
        }

        @Override
        public void onError(int i, Throwable throwable) {
            getView().onComplete();
            // The error view is shown only when the view reports page index 0. Later pages keep
            // their list.
            if (getView().getPageIndex() == 0) {
                getView().showErrorView();
            }
        }

    };

    /**
     * 加载数据
     */
    public void loadList(HashMap<String, Object> params, int page, int listType) {
        // A null map is replaced with a new one. Otherwise the caller's own map is changed by the
        // puts below.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("page", page);
        params.put("sex", UserPrefs.getUserType());
        // Page 1 starts from an empty lp. A later page sends the stored cursor; for example, page
        // 2 sends the lp from the last successful reply.
        if (page == 1) {
            params.put("lp", "");
        } else {
            params.put("lp", cursor);
        }
        if (SystemUtils.isNetworkAvailable(getView().getContext())) {
            // listType 1 picks resume/list_home, and any other value picks special/list_user.
            if (listType == 1) {
                ApiClient.postJson(getView().getContext(), "resume/list_home", params, callBack, ResumeListResult.class);
            } else {
                ApiClient.postJson(getView().getContext(), "special/list_user", params, callBack, ResumeListResult.class);
            }

        } else {
            getView().showErrorView();
        }

    }


}
