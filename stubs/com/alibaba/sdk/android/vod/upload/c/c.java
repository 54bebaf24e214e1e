// Stand-in for the Aliyun VOD upload SDK's UploadFileInfo under the minified name the app calls
// (VideoAuthGuideActivity); b() is getFilePath().
package com.alibaba.sdk.android.vod.upload.c;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

public class c extends UploadFileInfo {
    public c(String filePath) {
        super(filePath);
    }

    public String b() {
        return getFilePath();
    }
}
