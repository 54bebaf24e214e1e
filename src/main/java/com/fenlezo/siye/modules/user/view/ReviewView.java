/*
 * ResultView over ReplySettingBean with a view refresh and a button reset that takes an open flag.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.ReplySettingBean;

public interface ReviewView extends ResultView<ReplySettingBean> {
    void reView();
    void reSetBtn(boolean isOpen);
}
