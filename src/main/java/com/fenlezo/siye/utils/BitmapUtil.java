/*
 * Downloads images over HTTP and writes bitmaps or Base64 data to files in a caller-given
 * directory, naming JPEG files dir/time.jpg. The asynchronous path runs saveImageAsync or
 * saveImageAsyncWithCallback into ImageSaveTask, which calls downloadBitmap off the main thread
 * and then, in onPostExecute, hands the bitmap to saveBitmap or saveBitmapToPath depending on
 * whether a callback was supplied. Most methods print and swallow exceptions; saveBase64Image and
 * saveBase64File instead let write failures reach the caller.
 */
package com.fenlezo.siye.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.aliyun.vod.common.utils.IOUtils;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.modules.video.activity.VideoPublishActivity;
import com.fenlezo.siye.other_type.callback.PathCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {

    /**
     * Returns null on a bad URL, network failure or undecodable data, because every exception is
     * caught; 6 * 1000 is a 6000 ms connect timeout, and no read timeout is set.
     */
    static Bitmap downloadBitmap(String urls) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(urls);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(6 * 1000);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            InputStream inputStream = urlConnection.getInputStream();
            // 将输入流解析成bitmap对象
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String urlToBase64(String url) {
        // JPEG quality on the 0 to 100 scale; the downloaded image is re-encoded at this quality
        // before Base64 encoding, which keeps the text shorter.
        int quality = 40;

        String base64 = "";
        try {
            BufferedInputStream in = new BufferedInputStream(new URL(url).openStream(), 2048);

            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            final BufferedOutputStream out = new BufferedOutputStream(dataStream, 2048);
            // The whole response is buffered in memory first, since decodeByteArray needs the
            // complete bytes.
            IOUtils.copy(in, out);
            out.flush();

            final byte[] data = dataStream.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Corrupt or non-image data decodes to null, and the initial result is returned
            // unchanged.
            if (bitmap == null) {
                return base64;
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byte[] bitmapBytes = baos.toByteArray();

            // The DEFAULT flag inserts line breaks into the encoded output.
            base64 = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

        } catch (IOException e) {
            e.printStackTrace();
            base64 = "";
        }

        return base64;
    }

    /**
     * Does nothing for a null bitmap; showMethod is the toast text shown after a successful write,
     * and an empty value suppresses the toast.
     */
    public static void saveBitmap(Context context, Bitmap mBitmap, String dicExt, String time, String showMethod) {
        if (mBitmap != null) {
            String savePath;
            savePath = dicExt;
            File dir = new File(savePath);
            if (!dir.exists()) {
                // mkdir creates only the last path element; if a parent is missing, the
                // FileOutputStream below throws and the catch prints it.
                dir.mkdir();
            }
            try {
                //选择文件夹目录
                String fileName = savePath + "/" + time + ".jpg";

                FileOutputStream fos = new FileOutputStream(fileName);

                // The stream is closed before the scan so the scanner sees the finished file.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                if (!TextUtils.isEmpty(showMethod)) {
                    ToastUtils.show(context, showMethod);
                }
                // Asks the media scanner to index the new file so gallery apps can list it.
                MediaScannerConnection.scanFile(context, new String[]{fileName}, null,
                        null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same write as saveBitmap without the toast; returns the full file path, or the initial empty
     * result when the bitmap is null.
     */
    public static String saveBitmapToPath(Context context, Bitmap mBitmap, String dicExt, String time) {
        String fileName = "";
        if (mBitmap != null) {
            String savePath;
            savePath = dicExt;
            File dir = new File(savePath);
            if (!dir.exists()) {
                LogUtils.printMessage(dicExt);
                dir.mkdir();
            }
            try {
                //选择文件夹目录
                fileName = savePath + "/" + time + ".jpg";

                FileOutputStream fos = new FileOutputStream(fileName);

                // compress returns false when encoding fails, and the path is then cleared so the
                // caller does not get a path to an unwritten image.
                if (!mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    fileName = "";
                }
                fos.close();
                MediaScannerConnection.scanFile(context, new String[]{fileName}, null,
                        null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileName;
    }

    /**
     * Writes into VideoPublishActivity.LOCAL_VIDEO_DIR; unlike saveBitmap it shows no toast and
     * does not call the media scanner.
     */
    public static void saveLocalVideoCover(Bitmap mBitmap, String time) {
        if (mBitmap != null) {
            String savePath;
            savePath = VideoPublishActivity.LOCAL_VIDEO_DIR;
            File dir = new File(savePath);
            if (!dir.exists()) {
                dir.mkdir();
            }
            try {
                //选择文件夹目录
                String fileName = savePath + "/" + time + ".jpg";
                FileOutputStream fos = new FileOutputStream(fileName);

                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The boolean from delete is ignored and exceptions are printed, so callers get no signal
     * whether the file was removed.
     */
    public static void deleteFile(String path) {
        try {
            File picF = new File(path);
            if (picF.exists()) {
                picF.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once; the download and save happen later through AsyncTask, with showMethod
     * passed on as toast text.
     */
    public static void saveImageAsync(Context context, String url, String dicExt, String time, String showMethod) {
        ImageSaveTask imageSaveTask = new ImageSaveTask(context, url, dicExt, time, showMethod);
        imageSaveTask.execute();
    }

    /**
     * Uses the callback constructor, so the task saves with saveBitmapToPath and reports the path;
     * the callback is not invoked when the download yields null.
     */
    public static void saveImageAsyncWithCallback(Context context, String url, String dicExt, String time, PathCallback callback) {
        ImageSaveTask imageSaveTask = new ImageSaveTask(context, url, dicExt, time, callback);
        imageSaveTask.execute();
    }

    /**
     * Decodes the Base64 text and writes the bytes as they are to filePath/fileName; the toast and
     * onSuccess, which receives a null view, run only after the write succeeds, since earlier
     * exceptions propagate.
     */
    public static void saveBase64Image(Context context, String base64Image, String filePath, String fileName, View.OnClickListener onSuccess) throws Exception {
        File f = new File(filePath);
        if (!f.exists()) {
            f.mkdir();
        }
        filePath = filePath + "/" + fileName;

        byte[] imageBytes = Base64.decode(base64Image, Base64.DEFAULT);
        FileOutputStream fos = new FileOutputStream(filePath);
        fos.write(imageBytes);
        fos.close();
        ViewUtils.showToast(context, "");
        if (onSuccess != null) {
            onSuccess.onClick(null);
        }

        // Scanner errors are swallowed, so the method still completes normally after onSuccess has
        // run.
        try {
            MediaScannerConnection.scanFile(context, new String[]{new File(filePath).getAbsolutePath()}, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Same decode and write as saveBase64Image with no toast, callback or scan; for filePath "/a"
     * and fileName "b.png" it returns "/a/b.png".
     */
    public static String saveBase64File(String base64Image, String filePath, String fileName) throws Exception {
        File f = new File(filePath);
        if (!f.exists()) {
            f.mkdir();
        }
        filePath = filePath + "/" + fileName;

        byte[] imageBytes = Base64.decode(base64Image, Base64.DEFAULT);
        FileOutputStream fos = new FileOutputStream(filePath);
        fos.write(imageBytes);

        fos.close();
        return filePath;
    }

    /**
     * An AsyncTask can be executed only once, so each save call builds a new task.
     */
    static class ImageSaveTask extends AsyncTask<String, Void, Bitmap> {
        private Context context;
        private String imageUrl;
        private String dirPath;
        private String fileName;
        /**
         * Toast text for saveBitmap; stays null when the callback constructor is used.
         */
        private String mediaPath;
        /**
         * A non-null value selects the saveBitmapToPath branch in onPostExecute.
         */
        private PathCallback callback;

        ImageSaveTask(Context context, String imageUrl, String dicExt, String time, String mediaPath) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.dirPath = dicExt;
            this.mediaPath = mediaPath;
            // The time value becomes the base file name; the save methods append ".jpg".
            this.fileName = time;
        }

        ImageSaveTask(Context context, String imageUrl, String dicExt, String time, PathCallback callback) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.dirPath = dicExt;
            this.fileName = time;
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(String... url) {
            // The varargs are ignored; the URL comes from the imageUrl field set by the
            // constructor.
            return downloadInBackground(url);
        }

        protected Bitmap downloadInBackground(String... url) {
            return downloadBitmap(imageUrl);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                if (callback == null) {
                    saveBitmap(context, bitmap, dirPath, fileName, mediaPath);
                } else {
                    String bitmapPath = saveBitmapToPath(context, bitmap, dirPath, fileName);
                    callback.thePath(bitmapPath);
                }

            }
        }
    }
}
