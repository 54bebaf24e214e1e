/*
 * Adapts GalleryFinal's result callback into two abstract hooks: success forwards the photo list
 * and failure forwards the path string, each with its request code. The overrides are final, so
 * subclasses implement only the two hooks.
 */
package com.fenlezo.siye.base.callback;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.GalleryFinal;

import java.util.List;

/**
 * 图片获取处理
 */
public abstract class GalleryCallback implements GalleryFinal.OnHanlderResultCallback {
    /**
     * 相册回调
     */
    @Override
    public final void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        onPhotoListResult(requestCode, resultList);
    }

    @Override
    public final void onHanlderFailure(int requestCode, String resultPath) {
        onStringResult(requestCode, resultPath);
    }

    public abstract void onStringResult(int requestCode, String resultPath);

    public abstract void onPhotoListResult(int requestCode, List<PhotoInfo> list);
}
