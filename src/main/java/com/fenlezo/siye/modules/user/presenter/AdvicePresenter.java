/*
 * Sends the user's feedback text and any photos to advice/add, and fetches customer-service info
 * for the feedback screen; both report to a KefuView. submitAdvice shows a progress dialog and
 * posts through the shared callback. That callback's onFinish dismisses the dialog and calls
 * reSubBtn, and its onData toasts the server message. checkGreet uses its own callback, which
 * ignores errors and finish events and passes a non-null payload to the view only on code 1.
 */
package com.fenlezo.siye.modules.user.presenter;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.user.bean.CustomerServiceBean;
import com.fenlezo.siye.modules.user.view.KefuView;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;

public class AdvicePresenter extends BasePresenter<KefuView> {

    /**
     * Both branches of submitAdvice use this callback. Every reply's message is toasted, but only
     * code 35 is handed to the view as a result.
     */
    private HttpCallback callback = new HttpCallback() {

        @Override
        public void onFinish() {
            getView().dismissProgressDialog();
            getView().reSubBtn();
        }

        @Override
        public void onError(int errno, Throwable e) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean baseBean) {
            getView().toast(baseBean.getMsg());
            switch (baseBean.getCode()) {
                case 35:
                    getView().onDataResult(baseBean);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 提交意见
     *
     * @param adviceStr
     * @param photos
     */
    public void submitAdvice(String adviceStr, ArrayList<PhotoInfo> photos) {
        // Shown before the request so the callback's onFinish has a dialog to dismiss.
        getView().showProgressDialog(R.string.uploading);
        // Only the text goes into the form fields under msg; the photos travel in the two file
        // maps built below.
        HashMap<String, Object> params = new HashMap<>();
        params.put("msg", adviceStr);

        // An empty photo list is handled like null: the request goes out with null file maps.
        if (photos != null && photos.size() > 0) {
            HashMap<String, String> imgMap = new HashMap<>();
            HashMap<String, String> fileMap = new HashMap<>();
            // The timestamp is taken once before the loop, so all upload names in one submission
            // share it and differ only by their index prefix.
            long currentTimeMillis = System.currentTimeMillis();
            for (int i = 0; i < photos.size(); i++) {
                // Each photo gets a 1-based key, so three photos become img_1, img_2 and img_3.
                // The same key maps the local path in imgMap to the upload name in fileMap. For
                // example, user 7 at millis 1000 names the second photo 2_7_1000.jpg.
                imgMap.put("img_" + (i + 1), photos.get(i).getPhotoPath());
                fileMap.put("img_" + (i + 1), (i + 1) + "_" + UserPrefs.getUserId() + "_" + currentTimeMillis + ".jpg");
            }
            ApiClient.postWithHeaders(getView().getContext(), "advice/add", params, fileMap, imgMap, callback, BaseBean.class);
        } else ApiClient.postWithHeaders(getView().getContext(), "advice/add", params, null, null, callback, BaseBean.class);
    }

    /**
     * 进入页面时获取客服信息
     */
    public void checkGreet() {
        // The null cast selects the map overload of postJson, so the request carries no body
        // parameters.
        ApiClient.postJson(getView().getContext(), "advice/enter_page", (HashMap<String, Object>) null, new HttpCallback<CustomerServiceBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onError(int errno, Throwable e) {
            }

            @Override
            public void onData(CustomerServiceBean page) {
                handleData(page);
            }

            public void handleData(CustomerServiceBean infoBeen) {
                // A reply with a code other than 1, or with a null obj, is dropped without any
                // message to the user.
                if (infoBeen.getCode() == 1) {
                    if (infoBeen.getObj() != null) {
                        getView().dealKefuInfo(infoBeen.getObj());
                    }
                }
            }
        }, CustomerServiceBean.class);
    }

}
