/*
 * Presenter for the membership benefits screen. loadVipLevel fetches level info for the user type
 * and shows it. validateVipG checks premium eligibility, then opens the premium payment screen or
 * shows a dialog, depending on the server code.
 */
package com.fenlezo.siye.modules.member.listener;

import android.content.Context;
import android.view.View;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.member.bean.VipInfoResult;
import com.fenlezo.siye.modules.member.view.VipInfoView;
import com.fenlezo.siye.modules.user.bean.photo.AddPhotoResult;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

/**
 * func：查看会员权益逻辑
 */

public class VipLevelPresenter extends ApiPresenter<VipInfoView> {

    public void loadVipLevel() {
        HashMap<String, Object> params = new HashMap<>();
        // The user type goes out as "sex", as in the other VIP requests.
        params.put("sex", UserPrefs.getUserType());
        ApiClient.postJson(getView().getContext(), "vip/get_vip_level", params, vipLevelCallback, VipInfoResult.class);
    }

    /**
     * On a response, the real view is shown whatever the code. Only code 1 passes the data on.
     */
    private HttpCallback<VipInfoResult> vipLevelCallback = new HttpCallback<VipInfoResult>() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int errorNo, Throwable tr) {
            getView().showErrorView();
        }

        @Override
        public void onData(VipInfoResult vipInfoResult) {
            getView().showRealView();
            if (vipInfoResult.getCode() == 1) {
                getView().onDataResult(vipInfoResult);
            }
        }
    };


    /**
     * Uses the caller's context rather than the view's, so the toasts, dialogs and navigation in
     * the callback all use that context.
     */
    public void validateVipG(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", UserPrefs.getUserType());
        ApiClient.postJson(context, "vip/vip_g_validate",
                params, new VipGValidateCallback(context), BaseBean.class);
    }

    private HttpCallback<AddPhotoResult> photoCallback = new HttpCallback<AddPhotoResult>() {
        @Override
        public void onFinish() {
            getView().dismissProgressDialog();
        }

        @Override
        public void onError(int errorNo, Throwable tr) {
            getView().toast(R.string.net_error);

        }

        @Override
        public void onData(AddPhotoResult addPhotoResult) {
            getView().toast(addPhotoResult.getMsg());
        }
    };

    private class VipGValidateCallback implements HttpCallback<BaseBean> {

        /**
         * Kept for the toast, dialogs and navigation in the callback.
         */
        private Context context;

        public VipGValidateCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int errorNo, Throwable tr) {
            // A network error only shows a toast; nothing opens.
            ToastUtils.show(context, R.string.net_error);
        }

        @Override
        public void onData(BaseBean resultBean) {
            // Code 1 opens the payment screen at once. Code 200035 opens it only after the user
            // confirms the server's message. Code 200034 shows that message in a dialog, and any
            // other code does nothing.
            if (resultBean.getCode() == 1) {
                Navigator.startHighVipPayActivity(context);
            } else if (resultBean.getCode() == 200035) {
                DialogFactory.showNotesOkCancel(context, resultBean.getMsg(),
                        R.string.sure, R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Navigator.startHighVipPayActivity(context);
                            }
                        });
            } else if (resultBean.getCode() == 200034) {
                DialogFactory.showTitleAndMessage(context, R.string.tip, resultBean.getMsg());
            }
        }
    }

}
