/*
 * Extends DataView typed to HomeManShowListResult and adds a page-index query and a loadData hook.
 */
package com.fenlezo.siye.modules.main.view;

import com.fenlezo.lib.base.DataView;
import com.fenlezo.siye.modules.main.bean.HomeManShowListResult;

public interface ManShowListView extends DataView<HomeManShowListResult> {

    int getPageIndex();

    void loadData();
}
