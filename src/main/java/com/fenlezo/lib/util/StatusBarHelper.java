package com.fenlezo.lib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;

import com.fenlezo.lib.net.ApiRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Status bar helpers for screens drawn under a see-through status bar (see
 * ActivityHelper.initActivity), unit conversion, and the image scaling done before uploads.
 */
public class StatusBarHelper {

    /**
     * Longest side, in px, of an image after scaleBitmap.
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    /**
     * Path last measured by getImageWidth or getImageHeight; scaleBitmap decodes this file.
     */
    private static String measuredPath;

    /**
     * Pads the layout root by the status bar height, so its content starts below the status bar
     * while its background fills the area behind it. Below API 19 the status bar is never see-
     * through and nothing changes.
     */
    public static void setup(Activity activity, View rootView) {
        if (rootView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + getStatusBarHeight(activity),
                rootView.getPaddingRight(), rootView.getPaddingBottom());
    }

    public static void applyStatusBar(Activity activity, View rootView) {
        setup(activity, rootView);
    }

    public static void applyStatusBarPadding(Activity activity, View rootView) {
        setup(activity, rootView);
    }

    public static void applyTo(Activity activity, View rootView) {
        setup(activity, rootView);
    }

    public static void fitStatusBar(Activity activity, View rootView) {
        setup(activity, rootView);
    }

    public static void setStatusBarPlaceholder(Activity activity, View rootView) {
        setup(activity, rootView);
    }

    public static void setTranslucentPadding(Activity activity, View rootView) {
        setup(activity, rootView);
    }

    public static void setTransparentStatusBar(Activity activity, View rootView) {
        setup(activity, rootView);
    }

    public static void setupStatusBar(Activity activity, View rootView) {
        setup(activity, rootView);
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dipToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getImageWidth(String path) {
        return decodeBounds(path).outWidth;
    }

    public static int getImageHeight(String path) {
        return decodeBounds(path).outHeight;
    }

    private static BitmapFactory.Options decodeBounds(String path) {
        measuredPath = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Decodes the image last measured, of the given size, so that its longer side is at most
     * MAX_IMAGE_SIDE. Returns null when it already fits or cannot be decoded; the caller then
     * keeps the original file.
     */
    public static Bitmap scaleBitmap(int width, int height) {
        int longer = Math.max(width, height);
        if (measuredPath == null || longer <= MAX_IMAGE_SIDE) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= MAX_IMAGE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap sampled = BitmapFactory.decodeFile(measuredPath, options);
        if (sampled == null) return null;
        float scale = (float) MAX_IMAGE_SIDE / Math.max(sampled.getWidth(), sampled.getHeight());
        if (scale >= 1f) return sampled;
        Bitmap scaled = Bitmap.createScaledBitmap(sampled, Math.round(sampled.getWidth() * scale),
                Math.round(sampled.getHeight() * scale), true);
        if (scaled != sampled) sampled.recycle();
        return scaled;
    }

    /**
     * Saves the bitmap as a JPEG named after the source file in ApiRequest.CACHE_DIR, which
     * ApiRequest empties after each upload. Returns the saved path, or the source path when
     * saving fails.
     */
    public static String saveBitmap(Bitmap bitmap, String sourcePath) {
        File dir = new File(ApiRequest.CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, new File(sourcePath).getName());
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return sourcePath;
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return sourcePath;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
