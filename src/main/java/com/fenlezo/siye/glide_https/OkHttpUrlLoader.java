package com.fenlezo.siye.glide_https;

import android.content.Context;

import com.bumptech.glide.load.a.c;
import com.bumptech.glide.load.c.d;
import com.bumptech.glide.load.c.l;
import com.bumptech.glide.load.c.m;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements l<d, InputStream> {
    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public c<InputStream> a(d model, int width, int height) {
        return new OkHttpStreamFetcher(client, model);
    }

    public static class OkHttpLoaderFactory implements m<d, InputStream> {
        private static volatile OkHttpClient internalClient;
        private OkHttpClient client;

        private static OkHttpClient getInternalClient() {
            if (internalClient == null) {
                synchronized (OkHttpLoaderFactory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            return internalClient;
        }

        public OkHttpLoaderFactory() {
            this(getInternalClient());
        }

        public OkHttpLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public l<d, InputStream>
        a(Context context, com.bumptech.glide.load.c.c multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void a() {
        }
    }
}
