/*
 * View contract that receives the remaining free-recommend time to show.
 */
package com.fenlezo.siye.modules.secretlive.contract;

import com.fenlezo.lib.base.BaseView;

public interface FreeRecommendView extends BaseView {
    void showRemainTime(long time);
}
