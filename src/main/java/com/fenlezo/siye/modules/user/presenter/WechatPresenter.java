/*
 * Uploads a WeChat image and loads the stored WeChat info, reporting to a WxView. uploadImage
 * shows a progress dialog that uploadCallback's onFinish dismisses. It passes every upload result
 * to the view, whatever its code. loadWxInfo uses a separate callback that shows the real view and
 * the payload only on code 27, and shows the error view on a network failure.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.user.bean.wx.WxUploadResult;
import com.fenlezo.siye.modules.user.view.WxView;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class WechatPresenter extends ApiPresenter<WxView> {

    private HttpCallback<WxUploadResult> uploadCallback = new HttpCallback<WxUploadResult>() {

        @Override
        public void onFinish() {
            getView().dismissProgressDialog();
        }

        @Override
        public void onError(int errno, Throwable e) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(WxUploadResult result) {
            handleResult(result);
        }

        public void handleResult(WxUploadResult result) {
            // Unlike the load callback, there is no code check here, so the view must inspect the
            // result itself.
            getView().onWxUpload(result);
        }
    };

    private HttpCallback<WxUploadResult> loadCallback = new HttpCallback<WxUploadResult>() {

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errno, Throwable e) {
            getView().showErrorView();
        }

        @Override
        public void onData(WxUploadResult result) {
            handleResult(result);
        }

        public void handleResult(WxUploadResult result) {
            // Any other code leaves the view as it was, switched to neither the real view nor the
            // error view.
            if (result.getCode() == 27) {
                getView().showRealView();
                getView().onViewWx(result.getObj());
            }
        }
    };

    public void uploadImage(String imgPath) {
        // params holds the local image path under img and is passed in the slot for image paths.
        // No form fields are sent, so the field-map argument is null.
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> fileMap = new HashMap<>();
        params.put("img", imgPath);
        // The upload name is the user id, an underscore, the current millis and .jpg; for example,
        // 7_1000.jpg.
        fileMap.put("img", UserPrefs.getUserId() + "_" + System.currentTimeMillis() + ".jpg");
        getView().showProgressDialog(R.string.uploading);
        ApiClient.postWithHeaders(getView().getContext(), "wechat/add"
                , null, fileMap, params, uploadCallback, WxUploadResult.class);
    }

    public void loadWxInfo() {
        ApiClient.postJson(getView().getContext(), "wechat/get", (HashMap<String, Object>) null, loadCallback,
                WxUploadResult.class);
    }

}
