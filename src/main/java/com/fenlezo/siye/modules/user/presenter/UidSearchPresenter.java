/*
 * Looks up a user by an id string and routes the result to a view that has a no-data state. Empty
 * input is rejected locally. Otherwise one request is posted with a fresh callback, which either
 * shows the found user, switches on the no-data state, or shows the server message.
 */
package com.fenlezo.siye.modules.user.presenter;

import android.text.TextUtils;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.bean.UserInfoResult;
import com.fenlezo.siye.modules.user.view.NodataView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class UidSearchPresenter extends ApiPresenter<NodataView> {

    public void searchByUid(String uid) {
        // Null or empty input never reaches the server; it shows the R.string.search_id toast
        // instead.
        if (TextUtils.isEmpty(uid)) {
            getView().toast(R.string.search_id);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("uid", uid);
            ApiClient.postJson(getView().getContext(), "resume/get_by_uid", params, new HttpCallback() {
                @Override
                public void onFinish() {

                }

                // Network errors are shown to the user as a toast.
                @Override
                public void onError(int code, Throwable e) {
                    getView().toast(R.string.net_error);
                }

                public void handleResult(UserInfoResult userInfoResult) {
                    // Code 1 passes the found user object to the view, code 200000 turns on the
                    // no-data state, and any other code shows the server message. A successful
                    // search does not call dealNodata(false), so the no-data state is not cleared
                    // here.
                    switch (userInfoResult.getCode()) {
                        case 1:
                            getView().onDataResult(userInfoResult.getObj());
                            break;
                        case 200000:
                            getView().dealNodata(true);
                            break;
                        default:
                            getView().toast(userInfoResult.getMsg());
                            break;
                    }
                }

                @Override
                public void onData(BaseBean t) {
                    handleResult((UserInfoResult) t);
                }
            }, UserInfoResult.class);
        }
    }
}
