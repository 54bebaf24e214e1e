package com.fenlezo.lib.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks an image before upload: decodes it at most MAX_SIDE px on its longer side and writes it
 * as a JPEG into the cache directory.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final File cacheDir;

    private ImageCompressor(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ImageCompressor create(Context context, String cacheDir) {
        return new ImageCompressor(new File(cacheDir));
    }

    /**
     * Returns the compressed copy, named after the source, or the source itself when it cannot be
     * decoded or written.
     */
    public File compress(File source) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while ((longer + options.inSampleSize - 1) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) return source;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File target = new File(cacheDir, "compressed_" + source.getName());
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) return source;
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
