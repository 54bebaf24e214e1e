/*
 * View callbacks for mood comments: like success, adding a comment, reply success, and deleting a
 * comment or reply by position.
 */
package com.fenlezo.siye.api;

import com.fenlezo.lib.base.ResultView;

public interface MoodCommentView extends ResultView {
    //处理点赞结果
    void doLikeSuccess();

    //添加评论数据
    void addCommentData(int commentId, String tempId);

    void setMoodReplySuccess(int commentId, String replyName, int replyId);

    //删除评论或回复
    void delCommentOrReply(boolean isComment, int position, int currentPos);
}
