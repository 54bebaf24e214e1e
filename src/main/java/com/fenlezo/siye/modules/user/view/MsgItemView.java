/*
 * ResultView fixed to ResumeResult that adds no methods; it has the same shape as MsgView.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.ResumeResult;

public interface MsgItemView extends ResultView<ResumeResult> {

}
