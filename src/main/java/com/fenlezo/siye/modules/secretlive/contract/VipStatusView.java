/*
 * Result view that receives a VIP popup for a status check and a finish callback.
 */
package com.fenlezo.siye.modules.secretlive.contract;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.secretlive.model.VipPopupResponse;

public interface VipStatusView extends ResultView {
    void dealCheckVipStatus(VipPopupResponse.VipPopup vipPopup);
    void onFinish();
}
