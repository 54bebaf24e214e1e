/*
 * Raw ResultView that gets a BaseBean result, a resubmit-button reset, and CustomerService data to
 * handle.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.CustomerServiceBean;

public interface KefuView extends ResultView {

    void onDataResult(BaseBean result);

    void reSubBtn();
    void dealKefuInfo(CustomerServiceBean.CustomerService data);
}
