package com.fenlezo.siye.modules.user.view;

import com.fenlezo.siye.common.view.PageDataView;
import com.fenlezo.siye.modules.user.bean.GoldBeanPage;

/**
 * Adds no callbacks; paging comes from PageDataView over GoldBeanPage.
 */
public interface LoveView extends PageDataView<GoldBeanPage> {
}
