/*
 * View callback that receives the state after hiding another user's mood posts.
 */
package com.fenlezo.siye.api;

import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.modules.mood.bean.MoodStateBean;

public interface MoodShieldView extends BaseView {
    //不看对方动态结果处理
    void onShieldResult(MoodStateBean result);
}
