/*
 * Adapts the gallery picker's image-loading hook to GlideImageLoader. Each displayImage call wraps
 * the path in a File and passes it, with the view and activity, to loadFileForActivity; the
 * default drawable and the requested size are not used, and clearMemoryCache does nothing.
 */
package com.fenlezo.siye.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.fenlezo.lib.net.GlideImageLoader;

import java.io.File;

public class GalleryImageLoader implements ImageLoader {

    private Bitmap.Config config;

    public GalleryImageLoader() {
        this(Bitmap.Config.RGB_565);
    }

    public GalleryImageLoader(Bitmap.Config config) {
        this.config = config;
    }

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        GlideImageLoader.loadFileForActivity(imageView, new File(path), activity);
    }

    @Override
    public void clearMemoryCache() {
    }
}
