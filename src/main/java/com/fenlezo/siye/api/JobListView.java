/*
 * View callback that receives the profession list response from the job list request.
 */
package com.fenlezo.siye.api;

import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.modules.login_regist.callback.ProfessionListResponse;

public interface JobListView extends BaseView {
    //请求职业列表
    void setJobList(ProfessionListResponse result);
}
