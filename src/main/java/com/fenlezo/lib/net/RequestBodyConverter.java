/*
 * Strategy turning ApiRequest parameters into an OkHttp RequestBody, as FormRequestBodyConverter
 * does.
 */
package com.fenlezo.lib.net;

import okhttp3.RequestBody;

public interface RequestBodyConverter {
    RequestBody convert(ApiRequest.RequestParams params);
}
