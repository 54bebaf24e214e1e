/*
 * Loads and saves the user's greeting setup: three texts and two images, each image with an app
 * switch and a friend switch. loadGreetingInfo fetches the current setup and shows it, or shows
 * the error view when the code is not 1 or obj is missing. updateGreetings packs the user id, the
 * texts and a JSON config of the switches into params. It pairs each image path with a generated
 * name and posts everything through postWithHeaders while a progress dialog is shown. On code 1
 * the view toasts the message and is told the save is done.
 */
package com.fenlezo.siye.modules.main.a;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.main.bean.GreetConfigResult;
import com.fenlezo.siye.modules.main.view.ReferDoneView;
import com.fenlezo.siye.modules.secretlive.model.PhotoPermissionHolder;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class GreetingPresenter extends ApiPresenter<ReferDoneView> {

    /**
     * 获取问候语信息
     */
    public void loadGreetingInfo() {
        ApiClient.postJson(getView().getContext(), "greet/getGreetingsInfo", (HashMap<String, Object>) null,
                new GreetingInfoCallBack(), GreetConfigResult.class);
    }

    /**
     * 上传问候语内容到服务器
     */
    public void updateGreetings(String text_0, String text_1, String text_2, String imgPath_0, String imgPath_1, boolean app_switch_0, boolean friend_switch_0, boolean app_switch_1, boolean friend_switch_1) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> filePaths = new HashMap<>();
        HashMap<String, String> imgNames = new HashMap<>();

        // The user id comes from the stored resume, and it is read again for each image name.
        params.put("user_id", UserPrefs.getResume().getUserId());

        // Each text is sent under its own key. The key is put in both branches, so it is present
        // even for an empty text.
        if (text_0.isEmpty()) {
            params.put("text_0", "");
        } else {
            params.put("text_0", text_0);
        }

        if (text_1.isEmpty()) {
            params.put("text_1", "");
        } else {
            params.put("text_1", text_1);
        }

        if (text_2.isEmpty()) {
            params.put("text_2", "");
        } else {
            params.put("text_2", text_2);
        }

        // Image 0 takes a PhotoPermission and image 1 an AlbumPermission, each built from its app
        // and friend switch. Gson serializes the holder into the single config parameter.
        PhotoPermissionHolder photoPermissionHolder = new PhotoPermissionHolder();

        photoPermissionHolder.setImg_0(new PhotoPermissionHolder.PhotoPermission(app_switch_0, friend_switch_0));
        photoPermissionHolder.setImg_1(new PhotoPermissionHolder.AlbumPermission(app_switch_1, friend_switch_1));

        params.put("config", new Gson().toJson(photoPermissionHolder));

        // Both paths are put even when they are empty or null. For such a path, the matching name
        // below is null.
        filePaths.put("img_0", imgPath_0);
        filePaths.put("img_1", imgPath_1);

        if (!TextUtils.isEmpty(imgPath_0)) {
            // A name is the user id, an underscore, the current time in milliseconds and .jpg. For
            // example, user 42 at 1234 ms gives 42_1234.jpg.
            imgNames.put("img_0", UserPrefs.getResume().getUserId() + "_" + System.currentTimeMillis() + ".jpg");
        } else {
            imgNames.put("img_0", null);
        }

        if (!TextUtils.isEmpty(imgPath_1)) {
            imgNames.put("img_1", UserPrefs.getResume().getUserId() + "_" + System.currentTimeMillis() + ".jpg");
        } else {
            imgNames.put("img_1", null);
        }
        // The dialog is shown just before the request and closed in
        // UpdateGreetingCallBack.onFinish.
        getView().showProgressDialog(R.string.video_uploading);
        ApiClient.postWithHeaders(getView().getContext(), "greet/updateGreetings", params, imgNames, filePaths, new UpdateGreetingCallBack(), GreetConfigResult.class);
    }

    private class UpdateGreetingCallBack implements HttpCallback<GreetConfigResult> {
        @Override
        public void onFinish() {
            getView().dismissProgressDialog();
        }

        @Override
        public void onData(GreetConfigResult e) {
            // Other codes show nothing beyond the dialog being closed in onFinish.
            if (e.getCode() == 1) {
                getView().toast(e.getMsg());
                getView().referDone();
            }
        }

        @Override
        public void onError(int i, Throwable throwable) {
            getView().showErrorView();
        }
    }

    /**
     * Its onFinish is empty, so the screen state changes only through showRealView or
     * showErrorView.
     */
    private class GreetingInfoCallBack implements HttpCallback<GreetConfigResult> {
        @Override
        public void onFinish() {

        }

        @Override
        public void onData(GreetConfigResult e) {
            if (e.getCode() == 1 && e.getObj() != null) {
                getView().showRealView();
                getView().onDataResult(e.getObj());
            } else {
                getView().showErrorView();
            }
        }

        @Override
        public void onError(int i, Throwable throwable) {
            getView().showErrorView();
        }
    }
}
