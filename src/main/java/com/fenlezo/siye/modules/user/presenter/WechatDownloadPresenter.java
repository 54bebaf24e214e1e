/*
 * Sends download requests concerning another user and passes each result to a different view
 * method. downloadWechat shows a progress dialog and, depending on confirm, posts to the plain or
 * the confirm endpoint. A WechatDownloadCallback built with the same flag closes the dialog in
 * onFinish and routes the result to onDataResult or onConfrimResult. loadGoldCanDownload uses the
 * shared callback field, whose results go to goldDownDeal. downloadWechatByGold sends only the
 * target id and hands the result to dealWxCode without a dialog.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.bean.wx.WxToViewResult;
import com.fenlezo.siye.modules.user.view.WxCodeView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class WechatDownloadPresenter extends ApiPresenter<WxCodeView> {

    /**
     * Shared by every loadGoldCanDownload call. Results go to goldDownDeal whatever their code,
     * and network errors only toast.
     */
    private HttpCallback<WxToViewResult> callback = new HttpCallback<WxToViewResult>() {
        @Override
        public void onData(WxToViewResult data) {
            handleResult(data);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int errorCode, Throwable e) {
            getView().toast(R.string.net_error);
        }

        private void handleResult(WxToViewResult wxCodeVo) {
            getView().goldDownDeal(wxCodeVo);
        }
    };

    public void downloadWechat(int toUserId, int sex, boolean confirm) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        params.put("sex", sex);

        // The dialog is closed in the callback's onFinish.
        getView().showProgressDialog(R.string.downloading);

        // One flag chooses both the endpoint and the callback's routing, so a confirm request
        // reports only through onConfrimResult.
        if (!confirm) {
            ApiClient.postJson(getView().getContext(), "wechat/download",
                    params, new WechatDownloadCallback(false), WxToViewResult.class);
        } else {
            ApiClient.postJson(getView().getContext(), "wechat/download_confirm",
                    params, new WechatDownloadCallback(true), WxToViewResult.class);
        }
    }

    /**
     * Each instance keeps the confirm flag of its own request, so plain and confirm requests
     * report to their own view methods even when both are in flight.
     */
    private class WechatDownloadCallback implements HttpCallback<WxToViewResult> {
        private boolean confirm;

        public WechatDownloadCallback(boolean confirm) {
            this.confirm = confirm;
        }

        @Override
        public void onData(WxToViewResult wxToViewResult) {
            handleResult(wxToViewResult);
        }

        @Override
        public void onFinish() {
            getView().dismissProgressDialog();
        }

        @Override
        public void onError(int errorCode, Throwable e) {
        }

        /**
         * The view method is chosen only by the flag; the response code is not examined here.
         */
        private void handleResult(WxToViewResult wxCodeVo) {
            if (!confirm)
                getView().onDataResult(wxCodeVo);
            else
                getView().onConfrimResult(wxCodeVo);
        }
    }

    public void loadGoldCanDownload() {
        ApiClient.postJson(getView().getContext(), "gold/gold_can_download",
                (HashMap<String, Object>) null, callback, WxToViewResult.class);
    }

    /**
     * Unlike downloadWechat, this sends no sex parameter and shows no progress dialog.
     */
    public void downloadWechatByGold(int toUserId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);

        ApiClient.postJson(getView().getContext(), "wechat/download_gold",
                params, new HttpCallback<WxToViewResult>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(WxToViewResult wxCodeVo) {
                        handleResult(wxCodeVo);
                    }

                    @Override
                    public void onError(int errorCode, Throwable e) {
                        getView().toast(R.string.net_error);
                    }

                    private void handleResult(WxToViewResult wxCodeVo) {
                        // Every response is passed to dealWxCode without a code check; network
                        // errors only toast.
                        getView().dealWxCode(wxCodeVo);
                    }
                }, WxToViewResult.class);
    }
}
