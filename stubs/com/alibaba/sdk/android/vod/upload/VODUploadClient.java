// Stand-in for VODUploadClient of the Aliyun VOD upload SDK (served only from the vendor's own
// repository).
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

import java.util.List;

public interface VODUploadClient {
    List<UploadFileInfo> listFiles();

    /** vodInfo: the SDK's optional title/tags record; the app always passes null. */
    void addFile(String filePath, Object vodInfo);

    void init(VODUploadCallback callback);

    void start();

    void resumeWithAuth(String uploadAuth);

    void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress);

    void stop();
}
