// Stand-in for the Aliyun VOD upload SDK's VODUploadClientImpl under the minified names the app calls
// (VideoAuthGuideActivity). It is the same client as VODUploadClientImpl, with each minified member
// passed on to the named one.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.c.c;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

import java.util.List;

public class c_2 extends VODUploadClientImpl implements b_2 {

    public c_2(Context context) {
        super(context);
    }

    @Override
    protected UploadFileInfo newFileInfo(String filePath) {
        return new c(filePath);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<c> b() {
        return (List<c>) (List<?>) listFiles();
    }

    @Override
    public void a(String filePath, Object vodInfo) {
        addFile(filePath, vodInfo);
    }

    @Override
    public void a(String uploadAuth) {
        resumeWithAuth(uploadAuth);
    }

    @Override
    public void a(c info, String uploadAuth, String uploadAddress) {
        setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
    }

    @Override
    public void a(final a_2 callback) {
        init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                callback.a((c) info);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                callback.a((c) info, code, message);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                callback.a((c) info, uploadedSize, totalSize);
            }

            @Override
            public void onUploadTokenExpired() {
                callback.a();
            }

            @Override
            public void onUploadRetry(String code, String message) {
                callback.a(code, message);
            }

            @Override
            public void onUploadRetryResume() {
                callback.b();
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                callback.b((c) info);
            }
        });
    }
}
