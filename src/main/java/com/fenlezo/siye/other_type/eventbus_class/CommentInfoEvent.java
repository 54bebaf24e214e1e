/*
 * Wraps one MoodDetailCommentResult.ListBean comment, stored by reference in the constructor and
 * replaceable through setCommentBean.
 */
package com.fenlezo.siye.other_type.eventbus_class;

import com.fenlezo.siye.modules.mood.bean.MoodDetailCommentResult;

public class CommentInfoEvent {
    private MoodDetailCommentResult.ListBean commentBean;

    public CommentInfoEvent(MoodDetailCommentResult.ListBean commentBean) {
        this.commentBean = commentBean;
    }

    public MoodDetailCommentResult.ListBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(MoodDetailCommentResult.ListBean commentBean) {
        this.commentBean = commentBean;
    }
}
