/*
 * Loads the gift shop list into a GiftSendView and buys a chosen gift for another user. loadShop
 * posts with the user type and the shared shopCallback hands code 1 results to the view. buyGift
 * checks that a gift is chosen, disables the trigger view and posts; its per-request
 * BuyGiftResponse enables the view again and tells the view of success, refusal or lack of gold.
 */
package com.fenlezo.siye.modules.gift.presenter;

import android.view.View;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.gift.bean.GiftShopResult;
import com.fenlezo.siye.modules.gift.view.GiftSendView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.dialog.CommonDialogs;

import java.util.HashMap;

public class GiftShopPresenter extends BasePresenter<GiftSendView> {

    public void loadShop() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", UserPrefs.getUserType());
        ApiClient.postJson(getView().getContext(), "gift/list_shop", params, shopCallback, GiftShopResult.class);
    }
    //Load Gift Shop
    private HttpCallback<GiftShopResult> shopCallback = new HttpCallback() {
        // Nothing to reset after the list loads, since no control is disabled for it.
        @Override
        public void onFinish() {

        }

        @Override
        public void onData(BaseBean data) {
            handleShopResult((GiftShopResult) data);
        }

        @Override
        public void onError(int statusCode, Throwable error) {
            getView().showErrorView();
        }

        public void handleShopResult(GiftShopResult result) {
            // The real view is shown for any code; only code 1 delivers data, so other codes leave
            // it without content.
            getView().showRealView();
            switch (result.getCode()) {
                case 1:
                    getView().onDataResult(result);
                    break;
            }
        }
    };

    /****
     * Buy Gift Shop
     *
     * @param touid
     */
    public void buyGift(int gift_id, int touid, View view) {
        // An id of 0 means no gift is selected; returning here happens before the view is
        // disabled, so it stays usable.
        if (gift_id == 0) {
            getView().toast(R.string.please_select_gift);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", UserPrefs.getUserType());
        params.put("to_user_id", touid);
        params.put("id", gift_id);
        // The trigger view is disabled before posting. BuyGiftResponse.onFinish enables it again.
        view.setEnabled(false);
        ApiClient.postJson(getView().getContext(), "gift/buy_gift", params, new BuyGiftResponse(view), BaseBean.class);
    }

    /**
     * Each purchase gets its own instance so it enables exactly the view that started it.
     */
    private class BuyGiftResponse implements HttpCallback<BaseBean> {

        private View view;

        public BuyGiftResponse(View view) {
            this.view = view;
        }

        @Override
        public void onFinish() {
            view.setEnabled(true);
        }

        @Override
        public void onData(BaseBean data) {
            // 51 marks success here, as in GiftShopHelper, but the view is told via
            // sendGiftSuccess instead of a new gold balance.
            if (data.getCode() == 51) {
                getView().toast(data.getMsg());
                getView().sendGiftSuccess();
            } else if (data.getCode() == 200107) {
                getView().toast(data.getMsg());
            } else if (data.getCode() == 200106) {
                CommonDialogs.showGoldLackDialog(getView().getContext(), R.string.gold_not_enough, R.string.go_know, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.startBuyGoldActivity(getView().getContext());
                    }
                });
            }
        }

        @Override
        public void onError(int statusCode, Throwable error) {
            // Any failure that reaches onError shows the generic network error text, whatever its
            // status code.
            getView().toast(R.string.net_error);
        }
    }
}
