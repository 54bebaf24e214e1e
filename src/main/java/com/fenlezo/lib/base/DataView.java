/*
 * View that receives one loaded result of type T from its presenter.
 */
package com.fenlezo.lib.base;

/**
 * 此view需要返回的data
 */
public interface DataView<T> extends BaseView {
    public void onDataResult(T data);
}
