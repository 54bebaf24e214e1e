/*
 * Uploads an auth video's cover together with its video id, and hands the reply to
 * VideoAuthView.addVideoAuth. Nothing is sent, and the view gets no callback, when the cover path
 * is empty or the file does not exist. Blank content posts to "video/submit_auth_video". Non-blank
 * content is trimmed and posted with the same fields to "video/submit_auth_video_zone". onError is
 * empty, so the view hears nothing when a request fails.
 */
package com.fenlezo.siye.modules.video.presenter;

import android.text.TextUtils;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.video.view.VideoAuthView;
import com.fenlezo.siye.modules.video.bean.CoverResultBean;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.UserPrefs;

import java.io.File;
import java.util.HashMap;

public class SubmitAuthVideoPresenter extends ApiPresenter<VideoAuthView> {
    private HttpCallback<CoverResultBean> resultCallback = new HttpCallback<CoverResultBean>() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int code, Throwable error) {
        }

        @Override
        public void onData(CoverResultBean response) {
            onSuccess(response);
        }

        // Every parsed reply goes to the view whatever its code, so the view must check the result
        // itself.
        public void onSuccess(CoverResultBean result) {
            getView().addVideoAuth(result);
        }
    };

    public void submitAuthVideo(String videoId, String coverPath, String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("video_id", videoId);
        // Returns before the file maps are built, so the cover is required for both endpoints.
        if (TextUtils.isEmpty(coverPath) || !new File(coverPath).exists()) {
            return;
        }
        HashMap<String, String> paths = new HashMap<>();
        HashMap<String, String> names = new HashMap<>();
        paths.put("cover", coverPath);
        // The upload name is user id + "_" + current millis + ".jpg", so user 12 gives
        // "12_<millis>.jpg".
        names.put("cover", UserPrefs.getResume().getUserId() + "_" + System.currentTimeMillis() + ".jpg");
        // Content is trimmed before the check, so whitespace-only content such as "  " takes the
        // plain endpoint.
        if (TextUtils.isEmpty(content.trim())) {
            ApiClient.postWithHeaders(getView().getContext(), "video/submit_auth_video", params, names, paths, resultCallback, CoverResultBean.class);
            return;
        }
        // Only the zone endpoint receives content, and it is the trimmed text.
        params.put("content", content.trim());
        ApiClient.postWithHeaders(getView().getContext(), "video/submit_auth_video_zone", params, names, paths, resultCallback, CoverResultBean.class);
    }
}
