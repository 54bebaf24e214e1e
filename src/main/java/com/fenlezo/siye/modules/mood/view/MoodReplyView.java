/*
 * Inherits MoodCommentView and receives MoodReplyDetailResult pages. It reports when a load
 * finishes, with an isLoadMore flag, or when a load fails.
 */
package com.fenlezo.siye.modules.mood.view;

import com.fenlezo.siye.api.MoodCommentView;
import com.fenlezo.siye.modules.mood.bean.MoodReplyDetailResult;

public interface MoodReplyView extends MoodCommentView {
    void onReplyData(MoodReplyDetailResult result);

    void loadFinish(boolean isLoadMore);

    void loadError();
}
