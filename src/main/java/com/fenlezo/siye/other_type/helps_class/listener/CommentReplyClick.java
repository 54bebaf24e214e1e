/*
 * Decides, on a tap on a comment or reply entry, whether the current user may answer it, and
 * either shows a refusal toast or opens a text input dialog whose text goes to the presenter.
 * onClick compares the post publisher's id, the entry author's id and the logged-in user's id. It
 * also uses isComment, commentUserId and isReplyDetailDialog, which the chosen constructor sets.
 * Both dialog helpers store the dialog in mCommentDialog, which is passed to the presenter so the
 * presenter receives the dialog along with the text.
 */
package com.fenlezo.siye.other_type.helps_class.listener;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.BaseDetailPresenter;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.dialog.CommonDialogs;

public class CommentReplyClick implements View.OnClickListener {

    private BaseDetailPresenter presenter;
    private Dialog mCommentDialog;
    private Context mContext;
    private boolean isComment;
    /**
     * Zero when the four-argument constructor is used; it is read only on the reply path, where it
     * is compared with the current user's id.
     */
    private int commentUserId;
    private CommentReply cr;
    /**
     * False unless the six-argument constructor is used; on the reply path it lets the parent
     * comment's owner answer without the self-reply check.
     */
    private boolean isReplyDetailDialog;


    public CommentReplyClick(Context mContext, BaseDetailPresenter presenter, boolean isComment, CommentReply cr) {
        this.mContext = mContext;
        this.presenter = presenter;
        this.isComment = isComment;
        this.cr = cr;
    }

    public CommentReplyClick(Context mContext, BaseDetailPresenter presenter, boolean isComment, int commentUserId, CommentReply cr) {
        this.mContext = mContext;
        this.presenter = presenter;
        this.isComment = isComment;
        this.commentUserId = commentUserId;
        this.cr = cr;
    }

    public CommentReplyClick(Context mContext, boolean isReplyDetailDialog, BaseDetailPresenter presenter, boolean isComment, int commentUserId, CommentReply cr) {
        this.mContext = mContext;
        this.presenter = presenter;
        this.isComment = isComment;
        this.commentUserId = commentUserId;
        this.cr = cr;
        this.isReplyDetailDialog = isReplyDetailDialog;
    }

    @Override
    public void onClick(View v) {
        int publishUserId = cr.getPublishUserId();
        int authUserId = cr.getUserId();
        int userId = UserPrefs.getUserId();

        // The post's publisher may answer any entry except their own.
        if (userId == publishUserId) {
            if (authUserId != userId) {
                showCommentReplyDialog(publishUserId, authUserId);
            } else {
                ViewUtils.showToastRes(mContext, R.string.no_reply_self);
            }
        } else {
            // On a comment, a user who is not the publisher may answer only comments written by
            // the publisher, and the answer goes through addComment rather than replyComment.
            if (isComment) {
                if (authUserId == publishUserId) {
                    showAddCommentDialog(publishUserId);
                } else {
                    if (authUserId == userId) {
                        ViewUtils.showToastRes(mContext, R.string.no_reply_self);
                    } else {
                        ViewUtils.showToastRes(mContext, R.string.no_reply_her);
                    }
                }
            } else {
                // On a reply, only the owner of the parent comment may answer, and outside the
                // reply detail dialog only when the reply is by someone else.
                if (commentUserId == userId) {
                    if (isReplyDetailDialog) {
                        showCommentReplyDialog(publishUserId, authUserId);
                    } else {
                        if (authUserId != userId) {
                            showCommentReplyDialog(publishUserId, authUserId);
                        } else {
                            ViewUtils.showToastRes(mContext, R.string.no_reply_self);
                        }
                    }
                } else {
                    ViewUtils.showToastRes(mContext, R.string.no_reply_her);
                }
            }
        }
    }

    public void showCommentReplyDialog(final int publishUserId, final int authUserId){
        // The confirm view carries the typed text in its tag: a null tag does nothing, and empty
        // text shows a prompt toast. mCommentDialog is assigned from this call's return value, so
        // the listener can read it once the dialog is showing.
        mCommentDialog = CommonDialogs.showCommentInputDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    String content = (String) v.getTag();
                    if (TextUtils.isEmpty(content)) {
                        ViewUtils.showToastRes(mContext, R.string.please_mood_reply_content);
                    } else {
                        if (presenter != null) {
                            presenter.replyComment(cr.getMoodId(), publishUserId, authUserId, content, cr.getCommentId(), mCommentDialog);
                        }
                    }
                }
            }
        }, "" + cr.getNickname(), false, false);
    }

    /**
     * Follows the same input flow as showCommentReplyDialog, but with an empty hint string, and it
     * calls addComment, which takes no comment id or author id.
     */
    public void showAddCommentDialog(final int publishUserId) {
        mCommentDialog = CommonDialogs.showCommentInputDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    String content = (String) v.getTag();
                    if (TextUtils.isEmpty(content)) {
                        ViewUtils.showToastRes(mContext, R.string.please_mood_comment_content);
                    } else {
                        if (presenter != null) {
                            presenter.addComment(cr.getMoodId(), publishUserId, content, mCommentDialog);
                        }
                    }
                }
            }
        }, "", false, false);
    }
}
