/*
 * Fetches the about-me contact data with no request parameters and passes it to the view. Code 40
 * goes to onDataResult, any other code goes to onDefaultData, and a network error calls
 * showErrorView.
 */
package com.fenlezo.siye.modules.user.presenter;

import java.util.HashMap;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.bean.ContactBean;
import com.fenlezo.siye.modules.user.view.UserInfoView;
import com.fenlezo.siye.net.ApiClient;

public class AboutMePresenter extends ApiPresenter<UserInfoView> {

    /**
     * One callback object serves every loadAboutMe call.
     */
    private HttpCallback<ContactBean> callback = new HttpCallback<ContactBean>() {
        @Override
        public void onData(ContactBean data) {
            handleResult(data);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int errorCode, Throwable e) {
            getView().showErrorView();
        }

        private void handleResult(ContactBean contactBean) {
            if (contactBean.getCode() == 40) {
                getView().onDataResult(contactBean);
            } else {
                getView().onDefaultData();
            }
        }
    };

    public void loadAboutMe() {
        ApiClient.postJson(getView().getContext(), "channel/about_me",
                (HashMap<String, Object>) null, callback, ContactBean.class);
    }
}
