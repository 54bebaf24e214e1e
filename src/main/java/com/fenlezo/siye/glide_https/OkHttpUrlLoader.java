/*
 * Plugs OkHttp into Glide for GlideUrl models. The factory holds one client, every loader it
 * builds shares that client, and each fetch request gets a new OkHttpStreamFetcher bound to the
 * client and the URL. Width and height play no part in creating a fetcher.
 */
package com.fenlezo.siye.glide_https;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new OkHttpStreamFetcher(client, model);
    }

    public static class OkHttpLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Lazily created client that every factory made with the no-argument constructor shares.
         * It is volatile so that the double-checked creation below hands a fully built client to
         * other threads.
         */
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

        /**
         * A caller-supplied client replaces the shared one for every loader this factory builds.
         */
        public OkHttpLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream>
        build(Context context, com.bumptech.glide.load.model.GenericLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
        }
    }
}
