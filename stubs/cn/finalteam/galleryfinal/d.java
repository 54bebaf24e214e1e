// Stand-in for GalleryFinal's GalleryFinal facade (cn.finalteam:galleryfinal), which no registry serves.
// Kept under the minified names the app calls: a(int,cb) = openCamera, b(int,cb) = openGallerySingle,
// b(int,config,cb) = openGalleryMuti, a(int,config,path,cb) = openCrop, b() = getCoreConfig, and
// d.a_2 = OnHanlderResultCallback (a(int,List) = success, a(int,String) = failure).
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

public class d {

    public interface a_2 {
        void a(int requestCode, List<PhotoInfo> resultList);

        void a(int requestCode, String errorMsg);
    }

    private static CoreConfig coreConfig = new CoreConfig(null, null);
    static c_2 functionConfig;
    static int requestCode;
    static a_2 callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static CoreConfig b() {
        return coreConfig;
    }

    public static void b(int requestCode, a_2 callback) {
        open(requestCode, new c_2.a_2().a(1).a(), callback, PhotoSelectActivity.MODE_SINGLE);
    }

    public static void b(int requestCode, c_2 config, a_2 callback) {
        open(requestCode, config, callback, PhotoSelectActivity.MODE_MULTI);
    }

    public static void a(int requestCode, a_2 callback) {
        open(requestCode, new c_2.a_2().a(), callback, PhotoSelectActivity.MODE_CAMERA);
    }

    public static void a(final int requestCode, final c_2 config, final String photoPath, final a_2 callback) {
        final Context context = coreConfig.context;
        if (context == null || photoPath == null || !new File(photoPath).exists()) {
            if (callback != null) callback.a(requestCode, "crop failed");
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
                            callback.a(requestCode, "crop failed");
                        } else {
                            PhotoInfo info = new PhotoInfo();
                            info.setPhotoPath(out);
                            List<PhotoInfo> list = new ArrayList<>();
                            list.add(info);
                            callback.a(requestCode, list);
                        }
                    }
                });
            }
        }).start();
    }

    private static void open(int code, c_2 config, a_2 cb, int mode) {
        Context context = coreConfig.context;
        if (context == null) {
            if (cb != null) cb.a(code, "GalleryFinal not initialized");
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

    static f imageLoader() {
        return coreConfig.imageLoader;
    }

    /** Center-crops (when square) and scales the image into the configured size, then saves it as JPEG. */
    private static String crop(Context context, c_2 config, String path) {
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
