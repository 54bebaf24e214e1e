/*
 * ResultView over RechargeRecordPage with load-error, load-finished and no-more-data callbacks for
 * paging.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.RechargeRecordPage;

public interface LoveListView extends ResultView<RechargeRecordPage> {
    void loadError();
    void loadFinish(boolean isRecord);
    void onNoMoreData();
}
