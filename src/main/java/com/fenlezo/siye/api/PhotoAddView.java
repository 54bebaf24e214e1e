/*
 * View callback that receives picked photos and whether they replace the existing ones.
 */
package com.fenlezo.siye.api;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BaseView;

import java.util.List;

public interface PhotoAddView extends BaseView {
    //添加照片
    void onAddPhoto(List<PhotoInfo> list, boolean isReplace);
}
