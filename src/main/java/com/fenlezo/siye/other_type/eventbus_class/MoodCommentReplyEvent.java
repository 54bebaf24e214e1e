/*
 * Carries a comment id and a reply id. Depending on the constructor, it also carries either an
 * isAddReply flag with a message or an isComment flag; whichever group is not set keeps its
 * default.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class MoodCommentReplyEvent {

    private boolean isAddReply;
    private int commentId;
    private String msg;
    private int replyId;
    private boolean isComment;

    public boolean isAddReply() {
        return isAddReply;
    }

    public void setAddReply(boolean addReply) {
        isAddReply = addReply;
    }

    /**
     * This form leaves isComment false.
     */
    public MoodCommentReplyEvent(boolean isAddReply, int commentId, String msg, int replyId) {
        this.isAddReply = isAddReply;
        this.commentId = commentId;
        this.msg = msg;
        this.replyId = replyId;
    }

    /**
     * This form leaves isAddReply false and msg null, so code reading getMsg must allow null.
     */
    public MoodCommentReplyEvent(boolean isComment, int commentId, int replyId) {
        this.isComment = isComment;
        this.commentId = commentId;
        this.replyId = replyId;
    }

    public boolean isComment() {
        return isComment;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }
}
