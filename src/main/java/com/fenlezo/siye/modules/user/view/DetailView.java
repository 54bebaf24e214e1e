package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.PayInfoResult;

/**
 * The result type is the nested PayInfo, not the PayInfoResult wrapper.
 */
public interface DetailView extends ResultView<PayInfoResult.PayInfo> {

}
