/*
 * Loads the gold-coin package list for the user's sex and creates payment orders for a chosen
 * package, reporting to a PayView. loadGold uses a shared callback that shows the real view and
 * passes the list on code 1. createGoldOrder gives each request a GoldOrderCallback carrying the
 * chosen pay type. That way dealToPay receives both the order and the pay type it was requested
 * with.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.VipOrder;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.member.listener.PayOrderPresenter;
import com.fenlezo.siye.modules.user.bean.GoldInfoBean;
import com.fenlezo.siye.modules.user.view.PayView;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class GoldPresenter extends PayOrderPresenter<PayView> {

    private HttpCallback<GoldInfoBean> callback = new HttpCallback<GoldInfoBean>() {

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errno, Throwable e) {
            getView().showErrorView();
        }

        @Override
        public void onData(GoldInfoBean goldInfoBean) {
            handleData(goldInfoBean);
        }

        public void handleData(GoldInfoBean goldInfoBean) {
            // A reply with any other code leaves the view as it was; only a network error shows
            // the error view.
            if (goldInfoBean.getCode() == 1) {
                getView().showRealView();
                getView().onDataResult(goldInfoBean);
            }
        }
    };

    /**
     * 加载金币列表
     */
    public void loadGold() {
        HashMap<String, Object> map = new HashMap<>();
        // The stored user type is sent as sex, so the list returned depends on that preference.
        map.put("sex", UserPrefs.getUserType());
        ApiClient.postJson(getView().getContext(), "gold/list_gold", map, callback, GoldInfoBean.class);
    }

    /**
     * 生成订单
     *
     * @param id
     * @param payType
     */
    public void createGoldOrder(int id, int payType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("pay_type", payType);
        ApiClient.postJson(getView().getContext(), "order/get_gold_order", map, new GoldOrderCallback(payType), VipOrder.class);
    }

    /**
     * Holds the pay type from the request, because dealToPay needs it together with the order that
     * comes back.
     */
    private class GoldOrderCallback implements HttpCallback<VipOrder> {

        private int payType;

        public GoldOrderCallback(int payType) {
            this.payType = payType;
        }

        @Override
        public void onFinish() {
            // onReBtn is called after every order request, whatever its outcome.
            getView().onReBtn();
        }

        @Override
        public void onError(int errno, Throwable e) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(VipOrder vipOrder) {
            handleData(vipOrder);
        }

        public void handleData(VipOrder vipOrder) {
            // On a code other than 1 no payment starts and only the server message is toasted.
            if (vipOrder.getCode() == 1) {
                getView().dealToPay(payType, vipOrder);
            } else getView().toast(vipOrder.getMsg());
        }
    }

}
