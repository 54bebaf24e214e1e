/*
 * Base presenter that keeps the view passed to attachView; checkLogin passes the shared HTTP
 * client and that view's context, cast to Activity, to SessionManager.
 */
package com.fenlezo.lib.base;

import android.app.Activity;

import com.fenlezo.lib.net.ApiRequest;
import com.fenlezo.lib.util.SessionManager;

/**
 *
 * 逻辑处理基类
 */
public abstract class BasePresenter<V extends BaseView> {

	private V iView;

	public V getView() {
		return iView;
	}

    public void attachView(V view) {
        this.iView = view;
    }

    public void checkLogin() {
            SessionManager.checkLogin(ApiRequest.getHttpClient(),
                    (Activity) iView.getContext());
        }
}
