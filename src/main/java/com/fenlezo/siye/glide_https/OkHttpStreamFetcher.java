package com.fenlezo.siye.glide_https;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.a.c;
import com.bumptech.glide.load.c.d;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements c<InputStream> {
    private final OkHttpClient client;
    private final d glideUrl;
    private InputStream stream;
    private ResponseBody responseBody;

    @Override
    public InputStream a(g_2 priority) throws Exception {
        return loadData(priority);
    }

    @Override
    public void a() {
        try {
            if (stream != null) stream.close();
        } catch (IOException e) {
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public String b() {
        return glideUrl.d();
    }

    @Override
    public void c() {
    }

    public OkHttpStreamFetcher(OkHttpClient client, d url) {
        this.client = client;
        glideUrl = url;
    }

    public InputStream loadData(g_2 priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.b());
        for (Map.Entry<String, String> headerEntry : glideUrl.c().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        Response response = client.newCall(request).execute();
        responseBody = response.body();
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }

        long contentLength = responseBody.contentLength();
        stream = com.bumptech.glide.h.b.a(responseBody.byteStream(), contentLength);
        return stream;
    }

}
