/*
 * Raw ResultView that is given ContactBean data, or told to show its default data instead.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.ContactBean;

public interface UserInfoView extends ResultView {
    void onDataResult(ContactBean result);

    void onDefaultData();

}
