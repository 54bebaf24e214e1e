package com.fenlezo.siye.modules.gift.presenter;

import android.content.Context;
import android.view.View;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.gift.bean.GiftDialogResult;
import com.fenlezo.siye.modules.gift.bean.GoldAccountResult;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.dialog.CommonDialogs;

import java.util.HashMap;

/**
 * Fetches the gift shop list and buys gifts, reporting to caller-supplied listeners instead of a
 * bound view, so each call takes its own Context. Each request gets its own handler that keeps the
 * listener, and for a purchase also the trigger view and context. A purchase disables the view
 * until the request finishes and passes the new gold balance to GoldChangeListener on success.
 */
public class GiftShopHelper extends ApiPresenter {


    /**
     * Only one of these methods is called per load, and neither on a reply whose code is not 1.
     */
    public interface ShopListCallback {
        void onShopListLoaded(GiftDialogResult data);

        void onShopListFailed();
    }

    public void loadShopList(Context context, final ShopListCallback listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The list is filtered by the current user's type, sent as "sex".
        params.put("sex", UserPrefs.getUserType());
        ApiClient.postJson(context, "gift/list_shop_v2", params, new ShopListHandler(listener), GiftDialogResult.class);
    }

    private class ShopListHandler implements HttpCallback {
        private ShopListCallback listener;

        public ShopListHandler(ShopListCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onData(BaseBean data) {
            handleShopList((GiftDialogResult) data);
        }

        public void handleShopList(GiftDialogResult result) {
            // Any code besides 1 falls to default and ends silently, so a caller waiting on this
            // callback gets no signal then.
            switch (result.getCode()) {
                case 1:
                    listener.onShopListLoaded(result);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(int statusCode, Throwable error) {
            // Network or HTTP failure is the only path to onShopListFailed.
            listener.onShopListFailed();
        }
    }

    /****
     * Buy Gift Shop
     *
     * @param touid
     */
    public void buyGift(Context context, long gift_id, int touid, View view, final GoldChangeListener listener) {
        // gift_id is a long here, unlike the int used by GiftShopPresenter.buyGift.
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", UserPrefs.getUserType());
        params.put("to_user_id", touid);
        params.put("id", gift_id);
        // The trigger view is disabled before the request is posted. BuyGiftResultHandler.onFinish
        // enables it again.
        view.setEnabled(false);
        ApiClient.postJson(context, "gift/buy_gift", params, new BuyGiftResultHandler(context, view, listener), GoldAccountResult.class);
    }

    /**
     * Holds the trigger view, context and listener for one purchase, since the shared helper
     * cannot keep them between calls.
     */
    private class BuyGiftResultHandler implements HttpCallback {

        private View view;

        private Context context;

        private GoldChangeListener goldListener;

        public BuyGiftResultHandler(Context context, View view, GoldChangeListener goldListener) {
            this.view = view;
            this.context = context;
            this.goldListener = goldListener;
        }

        @Override
        public void onFinish() {
            view.setEnabled(true);
        }

        @Override
        public void onData(BaseBean data) {
            handleBuyResult((GoldAccountResult) data);
        }

        @Override
        public void onError(int statusCode, Throwable error) {
            ToastUtils.showToast(context, R.string.net_error);
        }

        public void handleBuyResult(GoldAccountResult result) {
            switch (result.getCode()) {
                // 51 is the success code here; the reply's obj must be present, as its balance is
                // passed straight to the listener.
                case 51:
                    ToastUtils.showToast(context, result.getMsg());
                    goldListener.updateGold(result.getObj().getGoldAccount());
                    break;
                // 200107 is shown as the server message only; the balance is not updated.
                case 200107:
                    ToastUtils.showToast(context, result.getMsg());
                    break;
                // 200106 opens the gold-lack dialog, whose button opens the buy gold screen.
                case 200106:
                    CommonDialogs.showGoldLackDialog(context, R.string.gold_not_enough, R.string.go_know, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.startBuyGoldActivity(context);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Receives the buyer's gold balance returned after a successful purchase.
     */
    public interface GoldChangeListener {
        void updateGold(int gold);
    }
}
