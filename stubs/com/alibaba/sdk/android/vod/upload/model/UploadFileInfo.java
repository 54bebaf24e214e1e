// Stand-in for UploadFileInfo of the Aliyun VOD upload SDK (com.aliyun.video.android:upload, served only
// from the vendor's own repository): one file queued on a VODUploadClient.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    private final String filePath;

    public UploadFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
