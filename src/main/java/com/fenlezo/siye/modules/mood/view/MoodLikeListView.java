/*
 * Receives MoodLikeListResult through ResultView and adds loadError and a loadFinish that takes an
 * isLoadMore flag.
 */
package com.fenlezo.siye.modules.mood.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.mood.bean.MoodLikeListResult;

public interface MoodLikeListView extends ResultView<MoodLikeListResult> {
    void loadError();

    void loadFinish(boolean isLoadMore);//加载完成
}
