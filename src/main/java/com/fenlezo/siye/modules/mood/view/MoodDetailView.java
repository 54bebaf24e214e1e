/*
 * Receives MoodDetailListResult pages through ListDataView and like callbacks through
 * MoodLikeView. It adds hooks for a notice, a follow state, a like state and hiding the follow
 * button.
 */
package com.fenlezo.siye.modules.mood.view;

import com.fenlezo.lib.base.ListDataView;
import com.fenlezo.siye.api.MoodLikeView;
import com.fenlezo.siye.modules.mood.bean.MoodDetailListResult;
import com.fenlezo.siye.modules.mood.bean.MoodNoticeBean;

public interface MoodDetailView extends ListDataView<MoodDetailListResult>,
        MoodLikeView {

    void showNotice(MoodNoticeBean.NoticeContentBean content);

    /**
     * The follow state arrives as an int, the same type as MoodDetailInfo's user_follow, while
     * showLikeState takes a boolean, the same type as is_like.
     */
    void showFollowState(int state);

    void showLikeState(boolean state);

    void hideFollowBtn();
}
