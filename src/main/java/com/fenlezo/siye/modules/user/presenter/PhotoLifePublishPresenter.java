/*
 * Publishes a text post with a set of photos as a multipart upload and reports the outcome.
 * publishLife builds the form fields and two maps keyed by the same field names, one to local file
 * paths and one to upload file names, then hands them to ApiClient.postWithHeaders. When the
 * request finishes, the callback restores the button and dismisses the progress dialog. It shows
 * the server message on every parsed response, and on success it stores a warning flag and
 * broadcasts any returned list through EventBus.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.bean.photo.PhotoLifeEvent;
import com.fenlezo.siye.modules.user.bean.photo.PhotoLifeGuidResult;
import com.fenlezo.siye.modules.user.view.ReBtnView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class PhotoLifePublishPresenter extends ApiPresenter<ReBtnView> {

    /**
     * 用户发布生活瞬间
     */
    public void publishLife(String mTag, ArrayList<PhotoInfo> list) {
        // The progress dialog stays up until onFinish dismisses it.
        getView().showProgressDialog(R.string.publishing);
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", mTag);
        HashMap<String, String> paths = new HashMap<>();
        HashMap<String, String> names = new HashMap<>();
        long time = System.currentTimeMillis();

        // Fields are numbered from 1, and each upload name combines that index, the user id and
        // one timestamp shared by the whole batch. For two photos this gives imgFiles_1 and
        // imgFiles_2, named 1_<id>_<time>.jpg and 2_<id>_<time>.jpg. An empty list leaves both
        // maps empty.
        for (int i = 0; i < list.size(); i++) {
            paths.put("imgFiles_" + (i + 1), list.get(i).getPhotoPath());
            names.put("imgFiles_" + (i + 1), (i + 1) + "_" + UserPrefs.getUserId() + "_" + time + ".jpg");
        }
        ApiClient.postWithHeaders(getView().getContext(), "photo/add_life_zone", params, names, paths, new PhotoLifeCallback(), PhotoLifeGuidResult.class);
    }

    private class PhotoLifeCallback implements HttpCallback {

        @Override
        public void onFinish() {
            // Re-enables the view's button before closing the dialog opened in publishLife.
            getView().reBtn();
            getView().dismissProgressDialog();
        }

        @Override
        public void onError(int code, Throwable e) {
            // Throwable.toString() equals the bare class name only when the exception has no
            // message, so a timeout that carries a message gets the network error toast. A
            // matching timeout also gets the network error toast.
            if (e.toString().trim().equals("java.net.SocketTimeoutException")) {
                getView().toast(R.string.net_error);
            } else {
                getView().toast(R.string.net_error);
            }
        }

        public void handleResult(PhotoLifeGuidResult guidResult) {
            // The server message is shown for every parsed response, including unsuccessful ones.
            getView().toast(guidResult.getMsg());
            switch (guidResult.getCode()) {
                // Code 14 is the success path. The warning flag from the response object is saved
                // to UserPrefs, and a PhotoLifeEvent is posted only when
                // SystemUtils.hasElementsArrayList accepts the returned list.
                case 14:
                    UserPrefs.saveLifeWarn(getView().getContext(), guidResult.getObj().getCheck_life_warn());
                    if (SystemUtils.hasElementsArrayList(guidResult.getObj().getList())) {
                        PhotoLifeEvent event = new PhotoLifeEvent();
                        event.setList(guidResult.getObj().getList());
                        EventBus.getDefault().post(event);
                    }
                    break;
            }
        }

        @Override
        public void onData(BaseBean t) {
            handleResult((PhotoLifeGuidResult) t);
        }
    }
}
