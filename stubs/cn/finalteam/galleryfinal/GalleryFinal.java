// Stand-in for GalleryFinal's GalleryFinal facade (cn.finalteam:galleryfinal), which no registry serves:
// openCamera, openGallerySingle, openGalleryMuti, openCrop and getCoreConfig, with results going to an
// OnHanlderResultCallback (onHanlderSuccess / onHanlderFailure).
// init(CoreConfig) must be called once at start-up so the picker has a Context to start from.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig coreConfig = new CoreConfig(null, null);
    static FunctionConfig functionConfig;
    static int requestCode;
    static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, new FunctionConfig.Builder().setMutiSelectMaxSize(1).build(), callback, PhotoSelectActivity.MODE_SINGLE);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, PhotoSelectActivity.MODE_MULTI);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, new FunctionConfig.Builder().build(), callback, PhotoSelectActivity.MODE_CAMERA);
    }

    /**
     * The library opens its edit screen so the user can frame the crop; this stub crops with no
     * screen on a worker thread and posts success or failure back on the main thread, and it fails
     * at once when init gave no Context or the file is missing.
     */
    public static void openCrop(final int requestCode, final FunctionConfig config, final String photoPath, final OnHanlderResultCallback callback) {
        final Context context = coreConfig.context;
        if (context == null || photoPath == null || !new File(photoPath).exists()) {
            if (callback != null) callback.onHanlderFailure(requestCode, "crop failed");
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String out = crop(context, config, photoPath);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) return;
                        if (out == null) {
                            callback.onHanlderFailure(requestCode, "crop failed");
                        } else {
                            PhotoInfo info = new PhotoInfo();
                            info.setPhotoPath(out);
                            List<PhotoInfo> list = new ArrayList<>();
                            list.add(info);
                            callback.onHanlderSuccess(requestCode, list);
                        }
                    }
                });
            }
        }).start();
    }

    private static void open(int code, FunctionConfig config, OnHanlderResultCallback cb, int mode) {
        Context context = coreConfig.context;
        if (context == null) {
            if (cb != null) cb.onHanlderFailure(code, "GalleryFinal not initialized");
            return;
        }
        requestCode = code;
        functionConfig = config;
        callback = cb;
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.EXTRA_MODE, mode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static ImageLoader imageLoader() {
        return coreConfig.imageLoader;
    }

    /** Center-crops (when square) and scales the image into the configured size, then saves it as JPEG. */
    private static String crop(Context context, FunctionConfig config, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) return null;
        int targetW = config.cropWidth > 0 ? config.cropWidth : opts.outWidth;
        int targetH = config.cropHeight > 0 ? config.cropHeight : opts.outHeight;
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= targetW && opts.outHeight / (sample * 2) >= targetH) sample *= 2;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap src = BitmapFactory.decodeFile(path, opts);
        if (src == null) return null;
        int x = 0, y = 0, w = src.getWidth(), h = src.getHeight();
        if (config.cropSquare) {
            int side = Math.min(w, h);
            x = (w - side) / 2;
            y = (h - side) / 2;
            w = side;
            h = side;
            targetH = targetW = Math.min(targetW, targetH);
        }
        float scale = Math.min(1f, Math.min(targetW / (float) w, targetH / (float) h));
        Bitmap cropped = Bitmap.createBitmap(src, x, y, w, h);
        Bitmap result = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        File out = config.cropReplaceSource ? new File(path)
                : new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
