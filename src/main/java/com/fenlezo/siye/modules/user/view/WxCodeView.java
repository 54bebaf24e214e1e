/*
 * ResultView over WxToViewResult. The code, goldDownDeal and confirm callbacks each receive that
 * same result type.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.wx.WxToViewResult;

public interface WxCodeView extends ResultView<WxToViewResult> {
    void dealWxCode(WxToViewResult result);
    void goldDownDeal(WxToViewResult result);
    void onConfrimResult(WxToViewResult result);
}
