/*
 * Glide module that makes Glide prefer decoding images into 32-bit ARGB_8888 bitmaps, keeping full
 * color and alpha. applyOptions sets that format on the builder, and registerComponents adds
 * nothing.
 */
package com.fenlezo.lib.glidtransform;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class ARGB8888 implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide gLide) {

    }
}
