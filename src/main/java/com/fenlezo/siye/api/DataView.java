/*
 * Callback contract for generic data loading: a result, empty data, a completion flag and an
 * error.
 */
package com.fenlezo.siye.api;

import com.fenlezo.lib.base.SimpleView;

/**
 * 通用数据加载
 */
public interface DataView<T> extends SimpleView {
    void onDataResult(T result);

    void onNodata();

    void loadFinish(boolean done);

    void loadError();

}
