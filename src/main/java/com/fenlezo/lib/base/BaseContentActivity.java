/*
 * Gives BaseActivity subclasses no-op initRealView, errorClick and ResultView.onDataResult, so
 * they override only what they need.
 */
package com.fenlezo.lib.base;

import android.view.View;

/**
 * 为 initRealView、errorClick、onDataResult 提供空实现的基类
 */

public abstract class BaseContentActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity<V, P>
        implements ResultView {

    @Override
    public void onDataResult(Object model) {
    }

    @Override
    protected void initRealView(View mainView) {

    }

    @Override protected void errorClick() {

    }
}
