/*
 * Uploads the user's location and, when the server answers code 77, copies the sent latitude and
 * longitude into the locally stored Resume. LocationCallback keeps a reference to the same params
 * map that was posted, so the saved coordinates are the submitted ones.
 */
package com.fenlezo.siye.base.mvp;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.MyApplication;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class ChatManager {

    /**
     * 上传位置
     */
    public void submitLocation(HashMap<String, Object> params) {
        ApiClient.postJson(MyApplication.getContext(), "located/submit", params, new LocationCallback(params), BaseBean.class);
    }

    private class LocationCallback implements HttpCallback<BaseBean> {
        private HashMap<String, Object> params;
        private Double latitude;
        private Double longitude;

        public LocationCallback(HashMap<String, Object> params) {
            this.params = params;
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(BaseBean result) {
            // The casts require the caller to put boxed Double values under these keys. A missing
            // key yields null, while a Float or String would throw ClassCastException.
            latitude = (Double) params.get("latitude");
            longitude = (Double) params.get("longitude");
            if (result.getCode() == 77) {
                Resume mResume = UserPrefs.getResume();
                Resume.Location located = new Resume.Location();
                located.setLatitude(latitude);
                located.setLongitude(longitude);
                // Replaces the whole located object rather than editing it, then writes the Resume
                // back so the change persists.
                mResume.setLocated(located);
                UserPrefs.saveResume(MyApplication.getContext(), mResume);
            }
        }

        @Override
        public void onError(int errorCode, Throwable e) {
            e.printStackTrace();
        }
    }
}
