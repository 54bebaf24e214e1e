/*
 * Identifies a mood by moodId and can also carry a like flag, the publishing user id and a comment
 * bean. Every field has a getter and setter.
 */
package com.fenlezo.siye.other_type.eventbus_class;

import com.fenlezo.siye.modules.mood.bean.MoodDetailCommentResult;

/**
 * 更新动态
 */

public class MoodInfoEvent {
    private int moodId;
    private boolean isLike;
    private int publishUserId;
    private MoodDetailCommentResult.ListBean commentBean;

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

    /**
     * Full form, which fills every field; commentBean is stored by reference.
     */
    public MoodInfoEvent(boolean isLike, int moodId, int publishUserId, MoodDetailCommentResult.ListBean commentBean) {
        this.isLike = isLike;
        this.moodId = moodId;
        this.publishUserId = publishUserId;
        this.commentBean = commentBean;
    }

    public MoodDetailCommentResult.ListBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(MoodDetailCommentResult.ListBean commentBean) {
        this.commentBean = commentBean;
    }

    /**
     * This form sets only moodId, leaving isLike false, publishUserId zero and commentBean null.
     */
    public MoodInfoEvent(int moodId) {
        this.moodId = moodId;
    }

    public int getMoodId() {
        return moodId;
    }

    public void setMoodId(int moodId) {
        this.moodId = moodId;
    }
}
