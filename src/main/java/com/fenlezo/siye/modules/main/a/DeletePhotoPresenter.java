/*
 * Deletes a photo from either the life album or the secret album through one shared callback that
 * reports to a HomeView. The reply code decides what follows. Codes 19 and 20 pass the result to
 * the view and store a warn flag from obj in UserPrefs. Codes 200049 and 200050 only toast the
 * message. The progress dialog is dismissed in onFinish.
 */
package com.fenlezo.siye.modules.main.a;

import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.view.HomeView;
import com.fenlezo.siye.modules.user.bean.photo.DeletePhotoResult;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class DeletePhotoPresenter extends BasePresenter<HomeView> {

    /**
     * One callback instance serves both delete endpoints and every call, so it holds no
     * per-request state.
     */
    private HttpCallback<DeletePhotoResult> callBack = new HttpCallback<DeletePhotoResult>() {
        @Override
        public void onFinish() {
            getView().dismissProgressDialog();
        }

        @Override
        public void onData(DeletePhotoResult e) {
            // The server message is toasted before the switch, except for codes 200049 and 200050, which toast it in the switch.
            if (e.getCode() != 200049 && e.getCode() != 200050) {
                getView().toast(e.getMsg());
            }
            switch (e.getCode()) {
                // Code 19 saves the secret warn flag from obj and code 20 saves the life warn
                // flag; in both cases the flag is stored only when obj is present.
                case 19: //删除成功
                    getView().onDataResult(e);
                    if (e.getObj() != null) {
                        UserPrefs.saveSecretWarn(getView().getContext(), e.getObj().getCheck_secret_warn());
                    }
                    break;
                case 20: //删除成功
                    getView().onDataResult(e);
                    if (e.getObj() != null) {
                        UserPrefs.saveLifeWarn(getView().getContext(), e.getObj().getCheck_life_warn());
                    }
                    break;
                case 200049:
                    getView().toast(e.getMsg());
                    break;
                case 200050:
                    getView().toast(e.getMsg());
                    break;
            }
        }

        @Override
        public void onError(int i, Throwable throwable) {
            // Network failures show a fixed string resource instead of a server message.
            getView().toast(R.string.net_error);
        }

    };

    /**
     * 删除照片
     */
    public void deletePhoto(int secret_album_id, boolean isSecretPhoto) {
        // The given id is sent under the key id for both endpoints. isSecretPhoto only picks the
        // path: false goes to photo/del_life and true to photo/del_secret.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", secret_album_id);
        if (!isSecretPhoto) {
            ApiClient.postJson(getView().getContext(), "photo/del_life", params, callBack, DeletePhotoResult.class);
        } else {
            ApiClient.postJson(getView().getContext(), "photo/del_secret", params, callBack, DeletePhotoResult.class);
        }
    }

}
