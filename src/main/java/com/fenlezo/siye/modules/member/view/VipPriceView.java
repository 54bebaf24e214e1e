/*
 * Result view for VipPriceResult that also receives the chosen order and a flag enabling or
 * disabling the pay button.
 */
package com.fenlezo.siye.modules.member.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.api.instruction.VipOrder;
import com.fenlezo.siye.modules.member.bean.VipPriceResult;

public interface VipPriceView extends ResultView<VipPriceResult> {
    void setVipOrder(VipOrder order);

    void setBtnPayEnable(boolean click);
}
