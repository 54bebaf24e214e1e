/*
 * Loads wallet data and checks whether the user may withdraw, each through its own reused
 * callback. The wallet request sends the stored user type as sex and shows content only for code
 * 25 with an object present. The withdrawal check leads to one of three outcomes: the view opens
 * the withdrawal flow, a dialog offers identity authentication, or the server message appears in a
 * plain dialog.
 */
package com.fenlezo.siye.modules.user.presenter;

import android.view.View;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.bean.GoldBeanConvertResult;
import com.fenlezo.siye.modules.user.view.WithdrawView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class WalletPresenter extends ApiPresenter<WithdrawView> {

    public void loadWallet() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", UserPrefs.getUserType());
        // Results go to WalletCallback, which shows the error view both for network failures and
        // for unexpected responses.
        ApiClient.postJson(getView().getContext(), "wallet/get", params, walletCallback, GoldBeanConvertResult.class);
    }

    public void checkWithdrawal() {
        // Sends no parameters, and the answer is carried by the response code alone.
        ApiClient.postJson(getView().getContext(), "wallet/withdrawal_check", (HashMap) null, withdrawalCallback, BaseBean.class);
    }

    private HttpCallback<GoldBeanConvertResult> walletCallback = new WalletCallback();
    private HttpCallback<BaseBean> withdrawalCallback = new WithdrawalCheckCallback();

    private class WithdrawalCheckCallback implements HttpCallback<BaseBean> {

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable e) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean result) {
            // Code 32 means withdrawal may proceed. Code 200215 shows a confirm dialog with the
            // server message, whose positive button opens identity authentication. Every other
            // code shows the message in an OK dialog.
            switch (result.getCode()) {
                case 32:
                    getView().toWithdrawal();
                    break;
                case 200215:
                    DialogFactory.showOkCancel(getView().getContext(), R.string.tip, result.getMsg(), R.string.ident, R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The view's context is read again at click time, not when the dialog
                            // was built.
                            Navigator.startIdentityAuthActivity(getView().getContext());
                        }
                    }, false);
                    break;
                default:
                    InfoShow.okDialog(getView().getContext(), result.getMsg());
                    break;
            }
        }
    }

    private class WalletCallback implements HttpCallback {

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable e) {

            getView().showErrorView();
        }

        public void handleWallet(GoldBeanConvertResult result) {
            // Code 25 with a non-null object is the only success case. For example, code 25 with a
            // null object still shows the error view.
            if (25 == result.getCode() && result.getObj() != null) {
                getView().showRealView();
                getView().onDataResult(result);
            } else {
                getView().showErrorView();
            }
        }

        @Override
        public void onData(BaseBean t) {
            handleWallet((GoldBeanConvertResult) t);
        }
    }
}
