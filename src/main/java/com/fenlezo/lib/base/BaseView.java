/*
 * Operations a presenter calls on its screen: progress dialog, toasts, context, and switching
 * between error and content.
 */
package com.fenlezo.lib.base;

import android.content.Context;

/**
 * 逻辑处理视图接口
 */

public interface BaseView {

    void showProgressDialog(int resId);
    void dismissProgressDialog();

    void toast(int resId);
    void toast(String toast);

    Context getContext();

    void showErrorView();
    void showRealView();
}
