/*
 * Receives MoodDetailListResult pages through ListDataView and combines the MoodLikeView and
 * MoodDelView callbacks. It adds dealMood, which takes a list position, and removeFollowBtn.
 */
package com.fenlezo.siye.modules.mood.view;

import com.fenlezo.lib.base.ListDataView;
import com.fenlezo.siye.api.MoodDelView;
import com.fenlezo.siye.api.MoodLikeView;
import com.fenlezo.siye.modules.mood.bean.MoodDetailListResult;

public interface MoodItemView extends ListDataView<MoodDetailListResult>,
        MoodLikeView, MoodDelView {

    void dealMood(int  position);

    void removeFollowBtn();//去除关注按钮

}
