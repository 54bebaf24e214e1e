/*
 * Extends ResultView typed to AutoGreetResult and adds upSwitchState, which receives an int state
 * value.
 */
package com.fenlezo.siye.modules.main.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.main.bean.AutoGreetResult;

public interface AutoGreetView extends ResultView<AutoGreetResult> {

    void upSwitchState(int autoGreet);

}
