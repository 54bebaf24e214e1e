/*
 * Adapts RxJava's raw Consumer to an abstract call method: accept forwards each item unchanged,
 * and call declares no checked exceptions.
 */
package com.fenlezo.siye.modules.login_regist.callback;

import io.reactivex.functions.Consumer;

public abstract class CallbackConsumer implements Consumer {
    @Override
    public void accept(Object o) throws Exception {
        call(o);
    }

    public abstract void call(Object o);
}
