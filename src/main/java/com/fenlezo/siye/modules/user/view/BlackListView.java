/*
 * List view over VisitorPage pages that is also told which id to remove.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ListDataView;
import com.fenlezo.siye.modules.user.bean.VisitorPage;

public interface BlackListView extends ListDataView<VisitorPage> {
    void removeBlack(int id);
}
