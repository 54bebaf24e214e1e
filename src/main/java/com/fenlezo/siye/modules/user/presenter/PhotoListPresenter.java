/*
 * Loads a user's photos page by page for a PhotoListView, choosing the life album or the secret
 * album endpoint. Both endpoints share one callback, so the lp cursor in lastPageId and the
 * hasMore flag carry over between them. The callback sets hasMore from every reply and saves the
 * cursor only on code 1.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.bean.photo.ImgListResult;
import com.fenlezo.siye.modules.user.view.PhotoListView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

/**
 * description：查看相册
 */

public class PhotoListPresenter extends ApiPresenter<PhotoListView> {

    private boolean hasMore;
    private String lastPageId;

    /**
     * 获取照片列表
     *
     * @param userId 目标用户
     * @param page   页数
     */
    public void loadPhotos(int page, int userId, boolean secret) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", userId);
        params.put("page", page);
        if (page == 1) {
            params.put("lp", "");
        } else {
            params.put("lp", lastPageId);
        }
        // secret picks photo/list_secret, and otherwise photo/list_life. The params are the same,
        // so page 2 of the secret album requested after page 1 of the life album sends the life
        // album's cursor.
        if (!secret)
            ApiClient.postJson(getView().getContext(), "photo/list_life", params, photoListCallback, ImgListResult.class);
        else
            ApiClient.postJson(getView().getContext(), "photo/list_secret", params, photoListCallback, ImgListResult.class);
    }


    private HttpCallback<ImgListResult> photoListCallback = new HttpCallback() {
        @Override
        public void onFinish() {
            getView().loadFinish(hasMore);
        }

        @Override
        public void onError(int errNo, Throwable t) {
            getView().loadError();
            getView().showErrorView();
        }

        @Override
        public void onData(BaseBean t) {
            ImgListResult result = (ImgListResult) t;
            handleResult(result);
        }

        public void handleResult(ImgListResult result) {
            hasMore = result.isNext();
            getView().showRealView();
            switch (result.getCode()) {
                case 1:
                    lastPageId = result.getLp();
                    getView().onDataResult(result);
                    break;
                // No code is treated as no data here. Any code but 1 only sets hasMore and shows
                // the real view.
                default:
                    break;
            }
        }
    };
}
