/*
 * ResultView over MoodStateBean. Its SyncStateBean part updates the phones and the switch, with a
 * withCard flag passed for the switch.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.mood.bean.MoodStateBean;

public interface PhoneView extends ResultView<MoodStateBean> {
    void onUpdatePhones(MoodStateBean.SyncStateBean data);

    void onResetView(boolean isSwitch);

    void updateSwitch(MoodStateBean.SyncStateBean data, boolean withCard);
}
