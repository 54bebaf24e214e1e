/*
 * Presenter for the ordinary VIP price screen. It loads prices for the user type and creates
 * ordinary orders. Every order is sent with pay type 1. The shared order callback turns the pay
 * button back on and passes a successful order to the view.
 */
package com.fenlezo.siye.modules.member.listener;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.VipOrder;
import com.fenlezo.siye.modules.member.bean.VipPriceResult;
import com.fenlezo.siye.modules.member.view.VipPriceView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

/**
 * func：查看会员权益逻辑
 */

public class VipListPresenter extends PayOrderPresenter<VipPriceView> {

    public void loadVipList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", UserPrefs.getUserType());
        ApiClient.postJson(getView().getContext(), "vip/list_vip", params,
                vipListCallback, VipPriceResult.class);

    }

    private HttpCallback<VipPriceResult> vipListCallback = new HttpCallback<VipPriceResult>() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int errorNo, Throwable tr) {
            // A failed load gives both a toast and the error view.
            getView().toast(R.string.net_error);
            getView().showErrorView();
        }

        @Override
        public void onData(VipPriceResult vipPriceResult) {
            // The real view is shown for any response. Prices reach the view only with code 1.
            getView().showRealView();
            if (vipPriceResult.getCode() == 1)
                getView().onDataResult(vipPriceResult);
        }

    };

    /**
     * 创建普通vip订单
     */
    public void createOrder(int tagId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", tagId);
        // Pay type is fixed at 1 here, so the callback needs no per-order state.
        params.put("pay_type", 1);
        ApiClient.postJson(getView().getContext(), "order/get_vip_order", params,
                payCallback, VipOrder.class);
    }


    /**
     * One shared instance serves all orders. Since the pay type never varies, setVipOrder takes
     * only the order.
     */
    private HttpCallback<VipOrder> payCallback = new HttpCallback<VipOrder>() {
        @Override
        public void onFinish() {
            getView().setBtnPayEnable(true);
        }

        @Override
        public void onError(int errorNo, Throwable tr) {
            getView().toast(R.string.net_error);
            getView().setBtnPayEnable(true);
        }

        @Override
        public void onData(VipOrder vipOrder) {
            // Code 1 passes the order on; any other code shows the server message.
            if (vipOrder.getCode() == 1)
                getView().setVipOrder(vipOrder);
            else
                getView().toast(vipOrder.getMsg());
        }
    };



}
