/*
 * Defines callbacks for a mood detail screen with comments. It receives the head MoodDetailBean,
 * pages of likes and pages of comments, and it gets finish, error and no-more-data signals for
 * loading. It also inherits MoodCommentView.
 */
package com.fenlezo.siye.modules.mood.view;

import com.fenlezo.siye.api.MoodCommentView;
import com.fenlezo.siye.modules.mood.bean.MoodDetailBean;
import com.fenlezo.siye.modules.mood.bean.MoodDetailCommentResult;
import com.fenlezo.siye.modules.mood.bean.MoodLikeListResult;

public interface MoodDetailCommentView extends MoodCommentView {

    void setMoodDetailHeadInfo(MoodDetailBean bean);//设置详情头部信息

    void doLikeList(MoodLikeListResult result);//点赞列表

    void onCommentData(MoodDetailCommentResult result);//评论列表

    void loadFinish(boolean isLoadMore);

    void loadError();

    void noCommentMoreData();//已经没有更多评论数据

    void noExistMood();//当前的说说不存在

    void noMoreLikeData();//已经没有更多点赞数据
}
