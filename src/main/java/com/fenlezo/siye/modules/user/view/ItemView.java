/*
 * ResultView fixed to WxBean that adds no methods of its own.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.WxBean;

public interface ItemView extends ResultView<WxBean> {
}
