package com.fenlezo.siye.modules.login_regist.view;

import com.fenlezo.lib.base.BaseView;

/**
 * 描述：展示列表数据的view
 */

public interface DataListView extends BaseView{
    /**
     * 展示列表方法
     * @param type
     * @param selectIndex
     */
    void dealDatas(int type,int selectIndex);
}
