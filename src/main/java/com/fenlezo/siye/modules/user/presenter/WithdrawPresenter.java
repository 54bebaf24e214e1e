/*
 * Handles the withdrawal form. withdrawServiceFee asks the server for the fee on an amount, and
 * submitWithdraw validates the form, asks for confirmation, then posts the withdrawal. Each
 * validation failure toasts a message and calls sendBtn(true), as do cancelling the dialog and the
 * end of the request, so the view's send button is re-enabled on each shown path. Server codes
 * choose the outcome: 34 delivers the fee and 33 reports success. The listed error codes either
 * mark the fee as failed or toast the server message, and any other code is ignored.
 */
package com.fenlezo.siye.modules.user.presenter;

import android.text.TextUtils;
import android.view.View;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.bean.ServiceFeeResult;
import com.fenlezo.siye.modules.user.view.CommitView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class WithdrawPresenter extends ApiPresenter<CommitView> {
    /**
     * Shared by all fee requests. A network error and each of the three listed codes end in
     * setErrorServiceCharge, while any other non-34 code leaves the view unchanged.
     */
    private HttpCallback<ServiceFeeResult> callback = new HttpCallback<ServiceFeeResult>() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onData(ServiceFeeResult serviceFeeResult) {
            handleResult(serviceFeeResult);
        }

        @Override
        public void onError(int errorCode, Throwable e) {
            getView().setErrorServiceCharge();
        }

        private void handleResult(ServiceFeeResult serviceFeeResult) {
            if (serviceFeeResult.getCode() == 34) {
                getView().onDataResult(serviceFeeResult);
            } else if (serviceFeeResult.getCode() == 200079
                    || serviceFeeResult.getCode() == 200075
                    || serviceFeeResult.getCode() == 200102) {
                getView().setErrorServiceCharge();
            }
        }
    };

    /**
     * 获取服务费
     *
     * @param perFee 提现的金额
     */
    public void withdrawServiceFee(String perFee) {
        HashMap<String, Object> params = new HashMap<>();
        // The amount is sent as given, with no check in this method.
        params.put("fee", perFee);
        ApiClient.postJson(getView().getContext(), "wallet/withdraw_service_fee",
                params, callback, ServiceFeeResult.class);
    }

    /**
     * 提交提现申请
     *
     * @param buyerName  真实姓名
     * @param buyerEmail 支付账号
     * @param amount     提现金额
     * @param fee        可提现金额
     */
    public void submitWithdraw(final String buyerName, final String buyerEmail, final String amount, String fee) {
        // Checks run in this order and stop at the first failure: name, account, empty amount,
        // leading character, then amount against fee, the available balance. For example, amount
        // 150 with fee 100.5 passes the first four and fails the last.
        if (TextUtils.isEmpty(buyerName)) {
            //真实姓名为空
            getView().toastShorter(R.string.please_input_pay_name);
            getView().sendBtn(true);
        } else if (TextUtils.isEmpty(buyerEmail)) {
            //请输入支付账号
            getView().toastShorter(R.string.please_input_pay_account);
            getView().sendBtn(true);
        } else if (TextUtils.isEmpty(amount)) {
            //请输入提现金额
            getView().toastShorter(R.string.pay_money_hint);
            getView().sendBtn(true);
        } else if (!isValidAmount(amount)) {
            //提现金额格式错误
            getView().toastShorter(R.string.tixian_format_tip);
            getView().sendBtn(true);
        } else if (Float.parseFloat(amount) > Float.parseFloat(fee)) {
            //提现金额超过可提现金额
            getView().toastShorter(R.string.tixian_max_tip);
            getView().sendBtn(true);
        } else {
            // Nothing is posted until the user confirms. The first listener posts the withdrawal;
            // the second only re-enables the send button.
            DialogFactory.showNotesTwoListeners(getView().getContext(),
                    getView().getContext().getString(R.string.tixian_tip),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("buyer_name", buyerName);
                            params.put("buyer_email", buyerEmail);
                            // The request's fee field carries the amount entered, not the method's
                            // fee argument, which served only as the upper limit above.
                            params.put("fee", amount);

                            ApiClient.postJson(getView().getContext(), "wallet/withdrawal",
                                    params, new WithdrawCallback(buyerName, buyerEmail), BaseBean.class);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getView().sendBtn(true);//不提交
                        }
                    });
        }
    }

    /**
     * Keeps the name and account so that a successful response can hand them back to
     * commitSuccess.
     */
    private class WithdrawCallback implements HttpCallback<BaseBean> {
        private String buyerName, buyerEmail;

        public WithdrawCallback(String buyerName, String buyerEmail) {
            this.buyerName = buyerName;
            this.buyerEmail = buyerEmail;
        }

        @Override
        public void onData(BaseBean baseBean) {
            // Code 33 reports success and the five listed codes toast the server message; any
            // other code does nothing here. onFinish re-enables the button in every case.
            switch (baseBean.getCode()) {
                case 33://提交申请成功
                    getView().commitSuccess(buyerName, buyerEmail);
                    break;
                case 200072:
                case 200073:
                case 200075:
                case 200076:
                case 200102:
                    getView().toast(baseBean.getMsg());
                    break;
            }
        }

        @Override
        public void onFinish() {
            // The send button is re-enabled only once the request has ended.
            getView().sendBtn(true);
        }

        @Override
        public void onError(int errorCode, Throwable e) {
            // A network failure toasts and re-enables the button here as well as in onFinish.
            getView().toast(R.string.net_error);
            getView().sendBtn(true);
        }
    }

    /**
     * 提现金额不能以“.”和0打头
     *
     * @param tixianMoney 提现金额
     */
    private boolean isValidAmount(String tixianMoney) {
        // Only the first non-blank character is checked. "0.5", "05" and ".5" are rejected, while
        // "10" and " 12" pass.
        return !(tixianMoney.trim().startsWith(".") || tixianMoney.trim().startsWith("0"));
    }
}
