/*
 * ResultView fixed to BaseBean that also enables or disables the send button.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.ResultView;

public interface SendView extends ResultView<BaseBean> {
    void setSendBtnEnable(boolean isEnable);
}
