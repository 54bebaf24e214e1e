/*
 * Result view for VipPayResult; unlike VipPriceView, setVipOrder here also receives the position
 * of the chosen plan.
 */
package com.fenlezo.siye.modules.member.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.api.instruction.VipOrder;
import com.fenlezo.siye.modules.member.bean.VipPayResult;

public interface VipView extends ResultView<VipPayResult> {

    void setVipOrder(int position, VipOrder order);

    void setBtnPayEnable(boolean click);
}
