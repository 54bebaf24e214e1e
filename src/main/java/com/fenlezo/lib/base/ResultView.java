/*
 * View that receives a result of type T, plus finish and toastShorter calls.
 */
package com.fenlezo.lib.base;

/**
 * 此view需要返回的data
 */
public interface ResultView<T> extends BaseView {
    public void finish();
    public void toastShorter(int resId);
    public void onDataResult(T data);
}
