/*
 * View callbacks that receive area list data and a signal that the area request has finished.
 */
package com.fenlezo.siye.api;

import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.modules.login_regist.callback.AreaResponse;

public interface AreaView extends BaseView {
    //请求地址列表
    void setAreaDataList(AreaResponse.AreaData areaData);

    //区域请求成功
    void onAreaFinish();
}
