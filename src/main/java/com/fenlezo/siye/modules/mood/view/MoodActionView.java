/*
 * Receives BaseBean results through ResultView and adds reBtn as a separate callback for the
 * implementer.
 */
package com.fenlezo.siye.modules.mood.view;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.ResultView;

public interface MoodActionView extends ResultView<BaseBean> {
    void reBtn();
}
