/*
 * Request callback with required onData and onFinish; onError is optional with an empty default.
 */
package com.fenlezo.lib.net;

import com.fenlezo.lib.base.BaseBean;

public interface HttpCallback<T extends BaseBean> {

    void onFinish();

    /**
     * ApiRequest reports errors here.
     */
    default void onError(int errorType, Throwable throwable) {
    }

    void onData(T data);
}
