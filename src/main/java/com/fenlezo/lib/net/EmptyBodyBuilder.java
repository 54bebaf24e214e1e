/*
 * Shared singleton converter that ignores the request parameters and returns a new empty form body
 * on each call. ApiRequest uses it when neither form nor image parameters were given.
 */
package com.fenlezo.lib.net;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class EmptyBodyBuilder implements RequestBodyConverter {

    private static EmptyBodyBuilder INSTANCE = new EmptyBodyBuilder();

    private EmptyBodyBuilder() {
    }

    public static EmptyBodyBuilder getInstance() {
        return INSTANCE;
    }

    @Override
    public RequestBody convert(ApiRequest.RequestParams params) {
        synchronized (this) {
            return new FormBody.Builder().build();
        }
    }
}
