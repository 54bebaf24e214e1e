/*
 * Presenter for the premium payment screen. It loads purchasable goods filtered by user type and
 * creates premium orders. A fresh callback per order keeps the pay type, so the view knows which
 * payment to start. cancelOrder and notifyPay are inherited.
 */
package com.fenlezo.siye.modules.member.listener;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.VipOrder;
import com.fenlezo.siye.modules.member.bean.VipPayResult;
import com.fenlezo.siye.modules.member.view.VipView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class HighVipPresenter extends PayOrderPresenter<VipView> {

    public void loadVipGoods() {
        HashMap<String, Object> params = new HashMap<>();
        // The user type is sent as "sex", so the server can return goods for that user type.
        params.put("sex", UserPrefs.getUserType());
        ApiClient.postJson(getView().getContext(), "vip/get_vipg", params,
                vipCallback, VipPayResult.class);
    }

    /**
     * Shared by every goods load. The real view is shown for any response, but data reaches the
     * view only when the code is 1.
     */
    private HttpCallback<VipPayResult> vipCallback = new HttpCallback<VipPayResult>() {
        @Override
        public void onFinish() {

        }


        @Override
        public void onError(int errorNo, Throwable tr) {
            getView().showErrorView();
        }

        @Override
        public void onData(VipPayResult vipPayResult) {
            getView().showRealView();
            if (vipPayResult.getCode() == 1)
                getView().onDataResult(vipPayResult);
        }

    };

    public void createOrder(int tagId, int payType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", tagId);
        params.put("pay_type", payType);
        // A new callback per request captures the payType for this order.
        ApiClient.postJson(getView().getContext(), "order/get_vip_g_order", params,
                new HighVipOrderCallback(payType), VipOrder.class);
    }

    private class HighVipOrderCallback implements HttpCallback<VipOrder> {
        private int payType;

        public HighVipOrderCallback(int payType) {
            this.payType = payType;
        }

        @Override
        public void onFinish() {
            // Both onFinish and onError turn the pay button back on after the activity disabled
            // it.
            getView().setBtnPayEnable(true);
        }

        @Override
        public void onError(int errorNo, Throwable tr) {
            getView().toast(R.string.net_error);
            getView().setBtnPayEnable(true);
        }

        @Override
        public void onData(VipOrder vipOrder) {
            // Code 1 hands the order to the view; any other code shows the server message.
            if (vipOrder.getCode() == 1) {
                getView().setVipOrder(payType, vipOrder);
            } else {
                getView().toast(vipOrder.getMsg());
            }
        }
    }
}
