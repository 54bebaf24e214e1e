/*
 * Callbacks a gift list screen handles beyond DataView's result delivery. GiftListFragment
 * implements them to remove an item, end loading, step the page back and show the empty state.
 */
package com.fenlezo.siye.modules.gift.view;

import com.fenlezo.lib.base.DataView;
import com.fenlezo.siye.modules.gift.bean.GiftListResult;

public interface GiftListView extends DataView<GiftListResult> {

    /**
     * 更新列表项
     */
    void updateItem(GiftListResult.ListBean bean);

    /**
     * 结束刷新
     */
    void finishLoading(boolean hasNext);

    /**
     * 回到上一页
     */
    void revertPage();

    /**
     * 显示空视图
     */
    void showEmptyView();
}
