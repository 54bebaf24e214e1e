/*
 * A callback that opens the home page for a listed entry when the current user's resume status is
 * at least the entry's vip_type_limit, and otherwise shows the entry's own limit message through
 * VipUtils. The argument to call is ignored; only UserPrefs and the bean given to the constructor
 * decide the outcome.
 */
package com.fenlezo.siye.other_type.helps_class.listener;

import android.content.Context;

import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.main.bean.HomeManShowListResult;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;

public class HomeMoreListener extends CallbackConsumer {

    private Context mContext;
    private HomeManShowListResult.ListBean bean;

    public HomeMoreListener(Context context, HomeManShowListResult.ListBean bean) {
        this.mContext = context;
        this.bean = bean;
    }

    @Override
    public void call(Object o) {
        // The check passes on equality, so a status of 2 against a limit of 2 opens the page.
        if (UserPrefs.getResumeStatus() >= bean.getVip_type_limit()) {
            Navigator.startHomeActivity(mContext, bean);
        } else {
            VipUtils.showTip(mContext, bean.getVip_type_limit_msg());
        }

    }
}
