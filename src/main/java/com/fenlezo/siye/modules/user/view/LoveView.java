package com.fenlezo.siye.modules.user.view;

import com.fenlezo.siye.api.DataView;
import com.fenlezo.siye.modules.user.bean.GoldBeanPage;

/**
 * Adds no callbacks; paging comes from DataView over GoldBeanPage.
 */
public interface LoveView extends DataView<GoldBeanPage> {
}
