/*
 * ResultView fixed to BaseBean that adds no methods of its own.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.ResultView;

public interface EmptyView extends ResultView<BaseBean> {
}
