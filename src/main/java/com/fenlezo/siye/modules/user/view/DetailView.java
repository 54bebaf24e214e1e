package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.PayBean;

/**
 * The result type is the nested PayInfo, not the PayBean wrapper.
 */
public interface DetailView extends ResultView<PayBean.PayInfo> {

}
