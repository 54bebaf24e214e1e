/*
 * Loads the show list for a ManShowListView and checks whether the user may enter the greet page.
 * The list request passes results with code 1 to the view and toasts other messages; its onFinish
 * calls loadData on the view. getGreetTerm posts a check with no body and hands the tapped view to
 * its callback. That callback re-enables the view, then either opens the greet page or, for codes
 * 200203 and 200204, shows a dialog that leads to the upload-head or edit-base-info screen.
 */
package com.fenlezo.siye.modules.main.a;

import android.view.View;

import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.bean.GreetPassResult;
import com.fenlezo.siye.modules.main.bean.HomeManShowListResult;
import com.fenlezo.siye.modules.main.view.ManShowListView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class ManShowPresenter extends BasePresenter<ManShowListView> {

    /**
     * Shared by every list load. It calls loadData on the view in onFinish.
     */
    private HttpCallback<HomeManShowListResult> callBack = new HttpCallback<HomeManShowListResult>() {
        @Override
        public void onFinish() {
            getView().loadData();
        }

        @Override
        public void onData(HomeManShowListResult e) {
            if (e.getCode() == 1) {
                getView().onDataResult(e);
            } else {
                getView().toast(e.getMsg());
            }
        }

        @Override
        public void onError(int i, Throwable throwable) {
            // Only a failure on page index 0 switches to the error view.
            if (getView().getPageIndex() == 0) {
                getView().showErrorView();
            }
        }
    };

    /**
     * 加载数据
     */
    public void loadManShowList() {
        HashMap<String, Object> params = new HashMap<>();
        // The only body field sent is sex, taken from the stored user type.
        params.put("sex", UserPrefs.getUserType());
        ApiClient.postJson(getView().getContext(), "special/list_show", params, callBack, HomeManShowListResult.class);
    }

    /**
     * 检查是否可进入打招呼页面
     */
    public void getGreetTerm(View v) {
        ApiClient.postJson(getView().getContext(), "greet/enter_greet_page", (HashMap<String, Object>) null, new GreetTermCallBack(v), GreetPassResult.class);
    }

    /**
     * Holds the view that triggered the check, so that onFinish can re-enable it.
     */
    private class GreetTermCallBack implements HttpCallback<GreetPassResult> {
        private View v;

        private GreetTermCallBack(View v) {
            this.v = v;
        }


        @Override
        public void onFinish() {
            // The view is re-enabled once the request has ended, so callers may disable it
            // beforehand to block repeated taps while it runs.
            v.setEnabled(true);
        }

        @Override
        public void onData(GreetPassResult e) {
            // On success, the greet page opens with the returned explain URL and pass flag.
            if (e.getCode() == 1 && e.getObj() != null) {
                Navigator.startGreetActivity(getView().getContext(), e.getObj().getExplain_url(), e.getObj().getGreet_pass());
            } else if (e.getCode() == 200203) {
                LogUtils.debug("GreetTermCallBack");
                // The dialog's button opens the upload-head screen with argument 1, using the
                // presenter view's context.
                DialogFactory.showOkDialog(getView().getContext(), R.string.no_commit_head_tip, R.string.to_upload, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.startUploadHeadActivity(getView().getContext(), 1);
                    }
                });
            } else if (e.getCode() == 200204) {
                DialogFactory.showOkDialog(getView().getContext(), R.string.no_pass_info_tip, R.string.go_modify, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.startEditBaseInfoActivity(getView().getContext());
                    }
                });
            } else {
                getView().toast(e.getMsg());
            }
        }

        /**
         * Network errors get no handling beyond the view being re-enabled in onFinish.
         */
        @Override
        public void onError(int i, Throwable throwable) {

        }
    }
}
