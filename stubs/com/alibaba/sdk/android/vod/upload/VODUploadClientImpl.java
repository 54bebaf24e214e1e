// Stand-in for VODUploadClientImpl of the Aliyun VOD upload SDK (served only from the vendor's own
// repository). Nothing is transferred: start() reports every queued file as started and then as uploaded,
// through the callback given to init(), on the main Looper as the SDK does. The video id stays the one
// the app got from its backend together with the upload auth and address.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private final List<UploadFileInfo> uploaded = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public List<UploadFileInfo> listFiles() {
        return files;
    }

    @Override
    public void addFile(String filePath, Object vodInfo) {
        files.add(newFileInfo(filePath));
    }

    /** c_2 queues its own file type. */
    protected UploadFileInfo newFileInfo(String filePath) {
        return new UploadFileInfo(filePath);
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
                mainHandler.post(() -> succeed(info));
            });
        }
    }

    private void succeed(UploadFileInfo info) {
        uploaded.add(info);
        long size = info.getFilePath() == null ? 0 : new File(info.getFilePath()).length();
        if (callback != null) {
            callback.onUploadProgress(info, size, size);
            callback.onUploadSucceed(info);
        }
    }

    /** Nothing waits for a new auth here. */
    @Override
    public void resumeWithAuth(String uploadAuth) {
    }

    /** Nothing is sent, so the auth and address are not needed. */
    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
    }

    @Override
    public void c() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
