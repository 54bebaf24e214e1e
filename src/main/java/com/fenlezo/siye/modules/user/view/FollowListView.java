/*
 * Page view over FollowResult. removeFollow takes a follow id, while delFollowRecord takes a list
 * position; loadFinish passes a next-page flag.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.DataView;
import com.fenlezo.siye.modules.user.bean.FollowResult;

public interface FollowListView extends DataView<FollowResult> {
    void delFollowRecord(int pos);
    void clearAdapter();
    void loadError();
    void onNodata();
    void loadFinish(boolean nextPage);
    void removeFollow(int followId);

}
