/*
 * Adds a typed onSuccess to the raw HttpCallback, which implementers must also fulfil.
 */
package com.fenlezo.lib.net;

import com.fenlezo.lib.base.BaseBean;

public interface ObjectHttpCallback<T extends BaseBean> extends HttpCallback {
    void onSuccess(T object);
}
