package com.fenlezo.lib.net;

import com.fenlezo.lib.base.BaseBean;

/**
 * Request callbacks; T limits the data payload to BaseBean subtypes.
 */
public interface HttpCallback<T extends BaseBean> {

    void onStart();

    void onError2(int errorType, Throwable throwable);

    void onData(T data);
}
