/*
 * View that receives list results and load-finished, error and noDate callbacks, and reports
 * getCount to its presenter.
 */
package com.fenlezo.lib.base;

/**
 * 此view需要返回的data
 */
public interface ListDataView<T> extends BaseView {
    public void onDataResult(T data);
    public void onLoadFinish(boolean refresh);
    public void onError();
    public void noDate();
    public int getCount();

}
