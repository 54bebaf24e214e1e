/*
 * Posts a mood video entry to "zone/add_video" and reports the reply through
 * MoodVideoView.dealAddMoodVideo. Each request carries the video id, the content and entry 3. A
 * cover is attached as a file part only when its path names an existing file; otherwise the same
 * post goes without files. Each path logs which branch ran.
 */
package com.fenlezo.siye.modules.video.presenter;

import android.text.TextUtils;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.bean.ResumeResult;
import com.fenlezo.siye.modules.video.view.MoodVideoView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;

import java.io.File;
import java.util.HashMap;

public class AddMoodVideoPresenter extends ApiPresenter<MoodVideoView> {

    /**
     * Shared by both post branches; onFinish does nothing, so only onError or onData reach the
     * view.
     */
    private HttpCallback<BaseBean> resultCallback = new HttpCallback<BaseBean>() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable error) {
            // A failed post reaches the view as a reply with no success code, so its failure path runs.
            getView().dealAddMoodVideo(new BaseBean());
        }

        @Override
        public void onData(BaseBean response) {
            // The server reply is passed through unchanged, and the view judges success from it.
            getView().dealAddMoodVideo(response);
        }
    };


    public void addMoodVideo(String videoId, String text, String coverPath) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("video_id", videoId);
        // When SystemUtils.removeWhitespace leaves nothing, content is sent as an empty string.
        // Otherwise the original text is sent as given.
        if (TextUtils.isEmpty(SystemUtils.removeWhitespace(text))) {
            params.put("content", "");
        } else {
            params.put("content", text);
        }
        //发布心情entry为3
        params.put("entry", 3);
        // A null or empty path, or a file that no longer exists, still posts the entry, but with
        // no cover.
        if (TextUtils.isEmpty(coverPath) || !new File(coverPath).exists()) {
            ApiClient.postWithHeaders(getView().getContext(), "zone/add_video", params, null, null, resultCallback, ResumeResult.class);
            LogUtils.record("addMoodVideoRecord", "!exists");
            return;
        }
        HashMap<String, String> paths = new HashMap<>();
        HashMap<String, String> names = new HashMap<>();
        // The "cover" key pairs the file path with its upload name.
        paths.put("cover", coverPath);
        // Same naming as the auth cover, e.g. user 12 gives "12_<millis>.jpg".
        names.put("cover", UserPrefs.getResume().getUserId() + "_" + System.currentTimeMillis() + ".jpg");
        ApiClient.postWithHeaders(getView().getContext(), "zone/add_video", params, names, paths, resultCallback, ResumeResult.class);
        LogUtils.record("addMoodVideoRecord", "exists");
    }
}
