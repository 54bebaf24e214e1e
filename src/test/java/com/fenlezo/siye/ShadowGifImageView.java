package com.fenlezo.siye;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The GIF library's decoder is a native Android library that the JVM cannot load, so under Robolectric
 * GifImageView shows a resource as a plain ImageView does (a GIF as its first frame).
 */
@Implements(GifImageView.class)
public class ShadowGifImageView extends ShadowView {
    @RealObject
    private ImageView realView;

    @Implementation
    protected void setImageResource(int resId) {
        realView.setImageDrawable(realView.getContext().getDrawable(resId));
    }
}
