/*
 * Carries a mood id, a like flag, the publishing user id and a comment bean, all set by one
 * constructor and each replaceable through its setter. The fields match MoodInfoEvent's full form,
 * but here moodId comes before isLike in the parameters.
 */
package com.fenlezo.siye.other_type.eventbus_class;

import com.fenlezo.siye.modules.mood.bean.MoodDetailCommentResult;

/**
 * 点赞回复，详情,更新动态
 */

public class ReplyDetailEvent {
    private int moodId;

    private boolean isLike;

    private int publishUserId;

    private MoodDetailCommentResult.ListBean commentBean;

    /**
     * Stores commentBean by reference, so later changes to that bean show through getCommentBean.
     */
    public ReplyDetailEvent(int moodId, boolean isLike, int publishUserId, MoodDetailCommentResult.ListBean commentBean) {
        this.moodId = moodId;
        this.isLike = isLike;
        this.publishUserId = publishUserId;
        this.commentBean = commentBean;
    }

    public int getMoodId() {
        return moodId;
    }

    public void setMoodId(int moodId) {
        this.moodId = moodId;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getPublishUserId() {
        return publishUserId;
    }

    public void setPublishUserId(int publishUserId) {
        this.publishUserId = publishUserId;
    }

    public MoodDetailCommentResult.ListBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(MoodDetailCommentResult.ListBean commentBean) {
        this.commentBean = commentBean;
    }
}
