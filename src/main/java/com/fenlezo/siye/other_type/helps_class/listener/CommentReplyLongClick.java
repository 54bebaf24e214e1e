/*
 * Offers to delete a comment or reply on long press, but only when the current user is the post's
 * publisher or the entry's author. Deletion runs only after the user confirms in a notice dialog
 * with a cancel option. The presenter receives isComment together with both the comment id and the
 * reply id.
 */
package com.fenlezo.siye.other_type.helps_class.listener;

import android.content.Context;
import android.view.View;

import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.BaseDetailPresenter;
import com.fenlezo.siye.utils.UserPrefs;

public class CommentReplyLongClick implements View.OnLongClickListener {

    private BaseDetailPresenter presenter;
    private Context mContext;
    private CommentReply cr;

    public CommentReplyLongClick(BaseDetailPresenter presenter, Context mContext, CommentReply cr) {
        this.presenter = presenter;
        this.mContext = mContext;
        this.cr = cr;
    }

    @Override
    public boolean onLongClick(View v) {
        final int publishUserId = cr.getPublishUserId();
        final int userId = UserPrefs.getUserId();
        final boolean isComment = cr.isComment();
        // The confirmation text depends on whether the entry is a comment or a reply.
        int text = isComment ? R.string.del_me_comment_tip : R.string.del_me_reply_tip;
        final int reviewedUserId = cr.getUserId();

        if (publishUserId == userId || reviewedUserId == userId) {
            DialogFactory.showNotesWithCancel(mContext, mContext.getString(text), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.deleteComment(isComment, cr.getMoodId(), publishUserId, cr.getCommentId(), cr.getReplyId(), reviewedUserId);
                    }
                }
            });
        }
        // Returning false leaves the long press unconsumed, so a click listener on the same view
        // can still fire when the finger lifts.
        return false;
    }
}
