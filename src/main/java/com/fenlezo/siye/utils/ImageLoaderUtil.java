/*
 * Shows remote images in ImageViews through Universal Image Loader. Every public method builds its
 * DisplayImageOptions with createDisplayOptions, and the variants differ only in shape (plain,
 * rounded corners or circle) and placeholder. Each option set caches in memory and on disk, scales
 * down exactly to the target size, decodes as ARGB_8888 and uses one drawable for the loading,
 * empty-URI and failure states.
 */
package com.fenlezo.siye.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.fenlezo.siye.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class ImageLoaderUtil {

    /**
     * Plain display with the app's default placeholder.
     */
    public static void displayImage(ImageView imageView, String url, Context context) {
        DisplayImageOptions options = createDisplayOptions(context, false, 0);
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), options);
    }

    /**
     * cornerRadiusPx is in pixels; 0 or less falls back to the plain displayer.
     */
    public static void displayRoundedImage(ImageView imageView, String url, int cornerRadiusPx) {
        DisplayImageOptions options = createDisplayOptions(
                imageView.getContext(), false, cornerRadiusPx);
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), options);
    }

    public static void displayRoundedImageDp(Context context, ImageView imageView, String url) {
        // Convert 5dp to pixels
        int cornerRadiusPx = SystemUtils.dpToPx(context, 5.0F);

        DisplayImageOptions options = createDisplayOptions(context, false, cornerRadiusPx);
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), options);
    }

    /**
     * Only the first value of defaultResId is used; with none given, or a first value of 0 or
     * less, the ic_default mipmap is the placeholder.
     */
    public static void displayCircleImage(ImageView imageView, String url, Context context, int... defaultResId) {
        DisplayImageOptions options = createDisplayOptions(context, true, 0, defaultResId);
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), options);
    }

    /**
     * Passes a null downloader extra, so option sets built through here carry none.
     */
    private static DisplayImageOptions createDisplayOptions(Context context, boolean isCircle, int cornerRadius, int... defaultResIds) {
        return createDisplayOptionsWithExtra(context, isCircle, cornerRadius, null, defaultResIds);
    }

    private static DisplayImageOptions createDisplayOptionsWithExtra(Context context, boolean isCircle, int cornerRadius, Object forceOrientation, int... defaultResIds) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        // Set default drawable if provided
        Drawable defaultDrawable = null;
        try {
            // A first id of 0 or less counts as absent and selects the app default.
            if (defaultResIds != null && defaultResIds.length > 0 && defaultResIds[0] > 0) {
                defaultDrawable = context.getResources().getDrawable(defaultResIds[0]);
            } else {
                // Fall back to the app's default drawable
                defaultDrawable = context.getResources().getDrawable(R.mipmap.ic_default);
            }
        } catch (Resources.NotFoundException e) {
            // A missing resource is printed and the options are built with no placeholder at all.
            e.printStackTrace();
        }

        if (defaultDrawable != null) {
            builder.showImageOnLoading(defaultDrawable);
            builder.showImageForEmptyUri(defaultDrawable);
            builder.showImageOnFail(defaultDrawable);
        }

        // Hands the object to the image downloader; createDisplayOptions passes null, so calls
        // through it skip this.
        if (forceOrientation != null) {
            builder.extraForDownloader(forceOrientation);
        }

        // Set displayer based on parameters
        if (isCircle) {
            // The circle check comes first, so displayCircleImage ignores any corner radius.
            builder.displayer(new CircleBitmapDisplayer());
        } else if (cornerRadius > 0) {
            builder.displayer(new RoundedBitmapDisplayer(cornerRadius));
        } else {
            builder.displayer(new SimpleBitmapDisplayer());
        }

        // The view is not cleared before loading starts, and both cache flags let a repeated URL
        // load without another download.
        return builder.resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }
}
