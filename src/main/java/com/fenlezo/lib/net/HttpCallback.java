package com.fenlezo.lib.net;

import com.fenlezo.lib.base.BaseBean;

/**
 * Request callbacks; T limits the data payload to BaseBean subtypes.
 */
public interface HttpCallback<T extends BaseBean> {

    void onFinish();

    /**
     * ApiRequest reports errors here. Most callbacks override this; the mood callbacks override
     * onError instead, which this passes the error on to.
     */
    default void onError2(int errorType, Throwable throwable) {
        onError(errorType, throwable);
    }

    default void onError(int errorType, Throwable throwable) {
    }

    void onData(T data);
}
