/*
 * ResultView over GoldBeanConvertResult that is also told to proceed to withdrawal.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.GoldBeanConvertResult;

public interface WithdrawView extends ResultView<GoldBeanConvertResult> {
    void toWithdrawal();
}
