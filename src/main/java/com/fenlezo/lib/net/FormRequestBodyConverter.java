/*
 * Single shared converter that turns the form parameters of an ApiRequest into a URL-encoded
 * OkHttp form body.
 */
package com.fenlezo.lib.net;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class FormRequestBodyConverter implements RequestBodyConverter {
    private static FormRequestBodyConverter instance = new FormRequestBodyConverter();

    private FormRequestBodyConverter() {
    }

    public static FormRequestBodyConverter getInstance() {
        return instance;
    }

    @Override
    public RequestBody convert(ApiRequest.RequestParams params) {
        // The lock on the single instance lets only one thread build a body at a time.
        synchronized (this) {
            FormBody.Builder builder = new FormBody.Builder();
            Map<String, Object> bodyParams = params.getFormParams();
            for (Map.Entry<String, Object> entry : bodyParams.entrySet()) {
                // Each value is sent as its toString() text, so a null value throws
                // NullPointerException here; an empty map gives an empty form body.
                builder.add(entry.getKey(), entry.getValue().toString());
            }
            return builder.build();
        }
    }
}
