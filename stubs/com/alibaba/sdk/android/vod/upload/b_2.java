// Stand-in for the Aliyun VOD upload SDK's VODUploadClient under the minified names the app calls
// (VideoAuthGuideActivity, VideoAuthActivity).
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.c.c;

import java.util.List;

public interface b_2 {
    /** listFiles */
    List<c> b();

    /** addFile */
    void a(String filePath, Object vodInfo);

    /** init */
    void a(a_2 callback);

    void start();

    /** resumeWithAuth */
    void a(String uploadAuth);

    /** setUploadAuthAndAddress */
    void a(c info, String uploadAuth, String uploadAddress);

    /** stop */
    void c();
}
