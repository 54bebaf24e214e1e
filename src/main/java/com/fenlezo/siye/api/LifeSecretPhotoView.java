/*
 * View callback that receives the photo object from a LifeSecretPhotoResult response.
 */
package com.fenlezo.siye.api;

import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.modules.user.bean.photo.LifeSecretPhotoResult;

public interface LifeSecretPhotoView extends BaseView {
    //生活秘图
    void onPhotoData(LifeSecretPhotoResult.ObjBean objBean);
}
