// Stand-in for VODUploadClientImpl of the Aliyun VOD upload SDK (served only from the vendor's own
// repository). start() reports every queued file as started; the file is then sent to the upload address
// that the app set for it, with its upload auth, as a JSON body {upload_auth, file_name, data (Base64)}, and
// reported as uploaded (or failed, with the storage's message), through the callback given to init(), on
// the main Looper as the SDK does. The video id stays the one the app got from its backend together with
// the upload auth and address.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

public class VODUploadClientImpl implements VODUploadClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private final List<UploadFileInfo> uploaded = new ArrayList<>();
    /** Per file: its upload auth and address. */
    private final Map<UploadFileInfo, String[]> auths = new HashMap<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public List<UploadFileInfo> listFiles() {
        return files;
    }

    @Override
    public void addFile(String filePath, Object vodInfo) {
        files.add(new UploadFileInfo(filePath));
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        for (final UploadFileInfo info : files) {
            if (uploaded.contains(info)) continue;
            mainHandler.post(() -> {
                if (callback != null) callback.onUploadStarted(info);
                new Thread(() -> transfer(info)).start();
            });
        }
    }

    private void transfer(UploadFileInfo info) {
        String[] auth = auths.get(info);
        String error;
        long size = 0;
        try {
            if (auth == null) throw new IllegalStateException("no upload auth and address for " + info.getFilePath());
            File file = new File(info.getFilePath());
            byte[] data = Files.readAllBytes(file.toPath());
            size = data.length;
            JSONObject body = new JSONObject().put("upload_auth", auth[0]).put("file_name", file.getName())
                    .put("data", java.util.Base64.getEncoder().encodeToString(data));
            HttpURLConnection c = (HttpURLConnection) new URL(auth[1]).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            JSONObject reply = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            error = reply.optInt("code") == 1 ? null : reply.optString("msg");
        } catch (Exception e) {
            error = String.valueOf(e);
        }
        final long total = size;
        final String failure = error;
        mainHandler.post(() -> {
            if (failure == null) uploaded.add(info);
            if (callback == null) return;
            if (failure != null) {
                callback.onUploadFailed(info, "UploadFailed", failure);
                return;
            }
            callback.onUploadProgress(info, total, total);
            callback.onUploadSucceed(info);
        });
    }

    /** Nothing waits for a new auth here. */
    @Override
    public void resumeWithAuth(String uploadAuth) {
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        auths.put(info, new String[]{uploadAuth, uploadAddress});
    }

    @Override
    public void stop() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
