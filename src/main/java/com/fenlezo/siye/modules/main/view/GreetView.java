/*
 * Extends ResultView typed to GreetUserList and adds callbacks for two run-out messages, an empty
 * state with an icon and button flag, relieveClick and a boolean adapter-data query.
 */
package com.fenlezo.siye.modules.main.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.main.bean.GreetUserResult;

public interface GreetView extends ResultView<GreetUserResult.GreetUserList> {

    void replaceNumRunOut(String msg);

    void batchGreetNumRunOut(String msg);

    void noData(String icon, boolean noBtn);

    void relieveClick();

    boolean getAdapterData();
}
