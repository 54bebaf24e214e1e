/*
 * Static helpers that start Glide loads from a File, a URL string or a drawable resource id into
 * an ImageView. Most chains cache with DiskCacheStrategy.ALL, fall back to ic_gf_default_photo on
 * error and turn off the fade-in with dontAnimate. Most of them also branch on the API level, as
 * the comment in loadTransformedFile describes. The transformed loaders share two lazily built
 * static transforms, a CircleCrop and a RoundedCorners, across all calls. Each method only starts
 * the request, and the image reaches the view later.
 */
package com.fenlezo.lib.net;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fenlezo.lib.R;
import com.fenlezo.lib.glidtransform.CircleCrop;
import com.fenlezo.lib.glidtransform.RoundedCorners;

import java.io.File;

public class GlideImageLoader {

    /**
     * Created on first use from that call's context and then reused by every later call, whatever
     * context the later call passes; loadTransformedFile and loadTransformedResource both use it.
     */
    private static CircleCrop firstTransform;
    /**
     * Used only by loadSecondTransformedFile and built in the same lazy way.
     */
    private static RoundedCorners secondTransform;

    public static void loadTransformedFile(@NonNull ImageView imageView, @NonNull File resource, @NonNull Context context) {
        if (firstTransform == null) {
            firstTransform = new CircleCrop(context);
        }
        // On API 23 and up the chain leaves out the extra placeholder(R.drawable.ic_gf_default_photo)
        // call that the older branch makes. The rest is the same, so edit both branches together.
        if (Build.VERSION.SDK_INT >= 23) {
            // asBitmap makes Glide decode a still Bitmap, which the BitmapTransformation then
            // reshapes before it is cached and shown.
            Glide.with(context).load(resource)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BitmapTransformation[]{firstTransform})
                    .error(R.drawable.ic_gf_default_photo)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context).load(resource)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BitmapTransformation[]{firstTransform})
                    .placeholder(R.drawable.ic_gf_default_photo)
                    .error(R.drawable.ic_gf_default_photo)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    public static void loadTransformedResource(@NonNull ImageView imageView, @NonNull int resource, @NonNull Context context) {
        if (firstTransform == null) {
            firstTransform = new CircleCrop(context);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // Boxing to Integer selects Glide's resource-id overload of load.
            Glide.with(context).load(Integer.valueOf(resource))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BitmapTransformation[]{firstTransform})
                    .error(R.drawable.ic_gf_default_photo)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context).load(Integer.valueOf(resource))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BitmapTransformation[]{firstTransform})
                    .placeholder(R.drawable.ic_gf_default_photo)
                    .error(R.drawable.ic_gf_default_photo)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Same chain as loadTransformedFile, but it reshapes with the shared RoundedCorners transform
     * instead of the CircleCrop.
     */
    public static void loadSecondTransformedFile(@NonNull ImageView imageView, @NonNull File resource, @NonNull Context context) {
        if (secondTransform == null) {
            secondTransform = new RoundedCorners(context);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            Glide.with(context).load(resource)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BitmapTransformation[]{secondTransform})
                    .error(R.drawable.ic_gf_default_photo)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context).load(resource)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BitmapTransformation[]{secondTransform})
                    .placeholder(R.drawable.ic_gf_default_photo)
                    .error(R.drawable.ic_gf_default_photo)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Same chain as loadTransformedFile without the transform, so the image keeps its own shape.
     */
    public static void loadFile(@NonNull ImageView imageView, @NonNull File resource, @NonNull Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            Glide.with(context).load(resource)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_gf_default_photo)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context).load(resource)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_gf_default_photo)
                    .error(R.drawable.ic_gf_default_photo)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Takes an Activity for Glide.with. It also skips the asBitmap() call that loadUrl makes
     * right after the source.
     */
    public static void loadUrlForActivity(@NonNull ImageView imageView, @NonNull String url, @NonNull Activity context) {
        // Glide.with(Activity) ties the request to that activity's lifecycle, so the load pauses
        // and is cleared along with the activity.
        if (Build.VERSION.SDK_INT >= 23) {
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_gf_default_photo)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_gf_default_photo)
                    .error(R.drawable.ic_gf_default_photo)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Same chain as loadUrlForActivity but with a File source; it also skips asBitmap.
     */
    public static void loadFileForActivity(@NonNull ImageView imageView, @NonNull File url, @NonNull Activity context) {
        if (Build.VERSION.SDK_INT >= 23) {
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_gf_default_photo)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_gf_default_photo)
                    .error(R.drawable.ic_gf_default_photo)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    public static void loadResource(@NonNull ImageView imageView, @NonNull int resource, @NonNull Context context) {
        // There is no cache strategy, error drawable or API-level branch here; the id is loaded
        // straight from the app's resources.
        Glide.with(context).load(Integer.valueOf(resource)).dontAnimate().into(imageView);
    }

    /**
     * Differs from loadResource only by loading the resource as a bitmap.
     */
    public static void loadBitmapResource(@NonNull ImageView imageView, @NonNull int resource, @NonNull Context context) {
        // Apart from asBitmap, the chain matches loadResource, with no cache strategy, error
        // drawable or API-level branch.
        Glide.with(context).load(Integer.valueOf(resource)).asBitmap().dontAnimate().into(imageView);
    }

    /**
     * Shared chain for a Context, which the Activity-taking variant extends with lifecycle binding
     * and without asBitmap.
     */
    public static void loadUrl(@NonNull ImageView imageView, @NonNull String url, @NonNull Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            Glide.with(context).load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_gf_default_photo)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context).load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_gf_default_photo)
                    .error(R.drawable.ic_gf_default_photo)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Sets neither a placeholder nor an error drawable, and both API branches run the same chain.
     */
    public static void loadUrlAsBitmap(@NonNull ImageView imageView, @NonNull String url, @NonNull Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            Glide.with(context).load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context).load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    public static void clearImageMemory(Context context) {
        // Glide requires this call on the main thread; it drops decoded images held in memory and
        // leaves the disk cache alone.
        Glide.get(context).clearMemory(); //清除内存缓存
    }
}
