/*
 * Extends ResultView typed to GreetConfig and adds a referDone callback.
 */
package com.fenlezo.siye.modules.main.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.main.bean.GreetConfigResult;

public interface ReferDoneView extends ResultView<GreetConfigResult.GreetConfig> {

    void referDone();
}
