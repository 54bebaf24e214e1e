/*
 * ResultView whose result type is the interface itself, plus a reBtn callback.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;

public interface ReBtnView extends ResultView<ReBtnView>{
    void reBtn();
}
