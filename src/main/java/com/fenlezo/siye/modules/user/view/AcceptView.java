/*
 * Receives a VideoSettingBean result and an accept status as a message plus an int code.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.VideoSettingBean;

public interface AcceptView extends ResultView<VideoSettingBean> {
    void setAcceptStatus(String msg, int status);
}
