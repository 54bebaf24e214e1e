package com.fenlezo.lib.net;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.fenlezo.lib.httpcache.HttpCacheHelper;

/**
 * Clears what was cached from the network: Glide's image disk cache and the stored HTTP replies.
 * Glide requires this to run off the main thread.
 */
public class NetworkCachePref {

    public static void clean(Context context) {
        Glide.get(context).clearDiskCache();
        HttpCacheHelper.getInstance(context).clearCache();
    }
}
