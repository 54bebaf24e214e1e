/*
 * Submits a report about another user, with optional photos, as a multipart request, and closes
 * the screen when the server accepts it. A canSubmit flag allows only one report in flight at a
 * time: submitReport clears it before sending, and the shared ReportCallback sets it again in
 * onFinish.
 */
package com.fenlezo.siye.modules.user.presenter;

import android.app.Activity;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class ReportPresenter extends BasePresenter<BaseView> {
    /**
     * 举报
     */
    public void submitReport(int rel_user_id, int type, int rel_id,
                             int entry, String msg, ArrayList<PhotoInfo> list) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("rel_user_id", rel_user_id);
        params.put("type", type);
        params.put("rel_id", rel_id);
        params.put("entry", entry);
        params.put("msg", msg);

        HashMap<String, String> paths = new HashMap<>();
        HashMap<String, String> fileNames = new HashMap<>();
        long time = System.currentTimeMillis();

        // Photos go into the fields img_1, img_2 and so on. Each is named index_userId_time.jpg,
        // with one timestamp for the whole batch.
        for (int i = 0; i < list.size(); i++) {
            paths.put("img_" + (i + 1), list.get(i).getPhotoPath());
            fileNames.put("img_" + (i + 1), (i + 1) + "_" + UserPrefs.getUserId() + "_" + time + ".jpg");
        }

        // While an earlier report is still pending, this call is dropped with no request and no
        // message to the user.
        if (canSubmit) {
            canSubmit = false;
            ApiClient.postWithHeaders(getView().getContext(), "resume/add_report", params, fileNames, paths, reportCallback, BaseBean.class);
        }
    }

    /**
     * Starts true, and is false between sending a report and that request's onFinish.
     */
    private boolean canSubmit = true;
    public HttpCallback reportCallback = new ReportCallback();

    private class ReportCallback implements HttpCallback {

        @Override
        public void onFinish() {
            canSubmit = true;
        }

        @Override
        public void onError(int code, Throwable e) {

        }

        @Override
        public void onData(BaseBean result) {
            getView().toast(result.getMsg());
            // Code 85 closes the hosting screen, which requires the view's context to be an
            // Activity. Other codes only show the message.
            switch (result.getCode()) {
                case 85:
                    ((Activity) getView().getContext()).finish();
                    break;
            }
        }
    }
}
