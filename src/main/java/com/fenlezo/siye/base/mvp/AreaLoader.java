/*
 * Fetches area data for the area_code stored in shared preferences and reports through a single
 * AreaCallback. onData passes the response to handleResult, which calls onArea only for code 1
 * with a non-null obj. onFinish maps to onComplete and onError to onError, and no other code
 * produces a data callback.
 */
package com.fenlezo.siye.base.mvp;

import android.content.Context;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.modules.login_regist.callback.AreaResponse;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.SharedPrefUtils;

import java.util.HashMap;

public class AreaLoader {

    private Context context;
    private AreaCallback callback;

    public AreaLoader(Context context) {
        this.context = context;
    }

    public void loadArea(){
        HashMap<String, Object> params = new HashMap<>();
        // A missing preference falls back to 0, which is sent as is.
        params.put("area_code", SharedPrefUtils.getInt(context, "area_code", 0));
        ApiClient.postJson(context, "area/get", params, areaCallback, AreaResponse.class);
    }

    /**
     * Calls callback without a null check, so setCallback must be called before the request can
     * answer.
     */
    private HttpCallback<AreaResponse> areaCallback = new HttpCallback<AreaResponse>() {
        @Override
        public void onFinish() {
            callback.onComplete();
        }

        @Override
        public void onData(AreaResponse result) {
            handleResult(result);
        }

        @Override
        public void onError(int errorCode, Throwable e) {
            callback.onError();
        }
        public void handleResult(AreaResponse response) {
            if (null != response) {
                if (response.getCode() == 1) { //请求成功
                    if (null != response.getObj()) {
                        callback.onArea(response.getObj());
                    }
                }
            }
        }

    };

    public void setCallback(AreaCallback callback) {
        this.callback = callback;
    }

    public interface AreaCallback {
        void onError();
        void onArea(AreaResponse.AreaData response);
        void onComplete();
    }

}
