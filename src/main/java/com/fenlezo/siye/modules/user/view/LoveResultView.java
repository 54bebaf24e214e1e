/*
 * ResultView over LoveListResult. onDelLoveData takes a list position, and loadFinish takes a
 * next-page flag.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.LoveListResult;

public interface LoveResultView extends ResultView<LoveListResult> {

    void loadError();

    void loadFinish(boolean nextpage);

    void onDelLoveData(int pos);
}
