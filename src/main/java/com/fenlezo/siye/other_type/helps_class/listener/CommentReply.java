package com.fenlezo.siye.other_type.helps_class.listener;

/**
 * The mood comment or reply that was clicked: the mood and its publisher, the comment, the reply
 * and the user who wrote it.
 */
public class CommentReply {
    private boolean isComment;
    private int moodId;
    private int publishUserId;
    private int commentId;
    private int replyId;
    private int userId;
    private String nickname;

    /**
     * A reply to the comment commentId, written by userId (nickname).
     */
    public CommentReply(int publishUserId, int moodId, int commentId, int userId, String nickname) {
        this.publishUserId = publishUserId;
        this.moodId = moodId;
        this.commentId = commentId;
        this.userId = userId;
        this.nickname = nickname;
    }

    /**
     * A comment (isComment) or the reply replyId, written by userId, to delete.
     */
    public CommentReply(boolean isComment, int moodId, int publishUserId, int commentId, int replyId, int userId) {
        this.isComment = isComment;
        this.moodId = moodId;
        this.publishUserId = publishUserId;
        this.commentId = commentId;
        this.replyId = replyId;
        this.userId = userId;
    }

    public boolean isComment() {
        return isComment;
    }

    public int getMoodId() {
        return moodId;
    }

    public int getPublishUserId() {
        return publishUserId;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
