/*
 * SimpleView that receives a WxObj to show and, through a separate callback, a WxUploadResult
 * after an upload.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.SimpleView;
import com.fenlezo.siye.modules.user.bean.wx.WxObj;
import com.fenlezo.siye.modules.user.bean.wx.WxUploadResult;

public interface WxView extends SimpleView {
    void onViewWx(WxObj result);
    void onWxUpload(WxUploadResult result);
}
