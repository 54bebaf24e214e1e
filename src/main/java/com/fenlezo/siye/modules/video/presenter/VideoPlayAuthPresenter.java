/*
 * Requests playback authorization for a video id from "video/get_play_auth". A reply with code 57
 * goes to ALiVideoView.setALiVideoResult, and any other code toasts the server's message. It keeps
 * the context and view given to its constructor instead of extending ApiPresenter, so both stay
 * referenced for as long as this object lives.
 */
package com.fenlezo.siye.modules.video.presenter;

import android.content.Context;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.video.view.ALiVideoView;
import com.fenlezo.siye.modules.video.bean.VideoPlayResult;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class VideoPlayAuthPresenter {
    private ALiVideoView view;
    private Context context;

    /**
     * Both arguments are stored as given and used by every later request and callback.
     */
    public VideoPlayAuthPresenter(Context context, ALiVideoView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * Each call sends the id as video_id and starts its own request, and the reply comes back
     * through playAuthCallback.
     */
    public void loadPlayAuth(String videoId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("video_id", videoId);
        ApiClient.postJson(context, "video/get_play_auth", params, playAuthCallback, VideoPlayResult.class);
    }

    /**
     * Declared after the method, but field initializers run during construction, so the callback
     * exists before loadPlayAuth can be called.
     */
    private HttpCallback<VideoPlayResult> playAuthCallback = new HttpCallback<VideoPlayResult>() {
        @Override
        public void onFinish() {
        }

        // Failures show the network error toast.
        @Override
        public void onError(int code, Throwable error) {
            ToastUtils.show(context, R.string.net_error);
        }

        @Override
        public void onData(VideoPlayResult response) {
            onSuccess(response);
        }

        public void onSuccess(VideoPlayResult result) {
            // 57: play auth for the Aliyun video was granted
            if (result.getCode() == 57) {
                view.setALiVideoResult(result);
            } else {
                ToastUtils.show(context, result.getMsg());
            }
        }
    };
}
