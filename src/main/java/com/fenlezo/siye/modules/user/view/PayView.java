/*
 * ResultView over GoldInfoBean that is also given an int type with a VipOrder to pay, and a button
 * reset.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.api.instruction.VipOrder;
import com.fenlezo.siye.modules.user.bean.GoldInfoBean;

public interface PayView extends ResultView<GoldInfoBean> {
    void dealToPay(int gType, VipOrder vipOrder);
    void onReBtn();
}
