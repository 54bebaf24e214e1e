// Stand-in for the Aliyun VOD upload SDK's VODUploadCallback under the minified names the app calls
// (VideoAuthGuideActivity).
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.c.c;

public abstract class a_2 {
    /** onUploadSucceed */
    public abstract void a(c info);

    /** onUploadFailed */
    public abstract void a(c info, String code, String message);

    /** onUploadProgress */
    public abstract void a(c info, long uploadedSize, long totalSize);

    /** onUploadTokenExpired */
    public abstract void a();

    /** onUploadRetry */
    public abstract void a(String code, String message);

    /** onUploadRetryResume */
    public abstract void b();

    /** onUploadStarted */
    public abstract void b(c info);
}
