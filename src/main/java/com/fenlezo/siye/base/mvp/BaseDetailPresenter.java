/*
 * Sends comment, reply, delete and like requests for a mood entry and reports results to a
 * MoodCommentView given at construction. Each request method builds a parameter map and posts it
 * through ApiClient with its own callback. The reply, comment and delete callbacks carry the
 * message, ids and dialog they need, so each response is matched to the action that sent it, while
 * likes share one callback field. Callbacks act only on the result codes they list; likes alone
 * fall back to a generic failure toast.
 */
package com.fenlezo.siye.base.mvp;

import android.app.Dialog;
import android.content.Context;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.MoodCommentView;
import com.fenlezo.siye.modules.mood.bean.MoodObjectBean;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class BaseDetailPresenter<V extends BaseView> extends ApiPresenter<V> {

    /**
     * Typed MoodCommentView rather than V, which is what lets the callbacks call addCommentData,
     * delCommentOrReply and setMoodReplySuccess.
     */
    private MoodCommentView view;
    private Context context;

    public BaseDetailPresenter(MoodCommentView view) {
        this.view = view;
        this.context = view.getContext();
    }


    /**
     * 回复某条留言或回复
     */
    public void replyComment(int zoneId, int zoneUserId, int toUserId,
                             String msg, int commentId, Dialog dialog) {

        // msg and commentId go into the request and also into ReplyCallback, so on success the
        // view can attach the reply text to the right comment.
        HashMap<String, Object> params = new HashMap<>();
        params.put("zone_id", zoneId);
        params.put("zone_user_id", zoneUserId);
        params.put("to_user_id", toUserId);
        params.put("msg", msg);
        params.put("comment_id", commentId);
        ApiClient.postJson(view.getContext(), "zone/reply",
                params, new ReplyCallback(msg, commentId, dialog), MoodObjectBean.class);
    }



    /**
     * 删除某条留言或回复
     */
    public void deleteComment(boolean isComment, int zoneId, int zoneUserId, int commentId, int replyId, int toUserId) {

        HashMap<String, Object> params = new HashMap<>();
        // The server gets a single id: commentId when deleting a comment, replyId when deleting a
        // reply. Both ids still go to DeleteCallback so the view can locate the item.
        if (isComment) {
            params.put("id", commentId);
        } else {
            params.put("id", replyId);
        }
        params.put("to_user_id", toUserId);
        params.put("zone_id", zoneId);
        params.put("zone_user_id", zoneUserId);
        ApiClient.postJson(view.getContext(), "zone/comment_del",
                params, new DeleteCallback(isComment, commentId, replyId), BaseBean.class);
    }

    /**
     * 留言的回调
     */
    private class CommentCallback implements
            HttpCallback {

        /**
         * Kept so the new comment can be shown locally with the id the server returns, without
         * reloading the list.
         */
        private String comment;
        private Dialog dialog;

        public CommentCallback(String comment, Dialog dialog) {
            this.comment = comment;
            this.dialog = dialog;
        }

        @Override
        public void onFinish() {
        }
        @Override
        public void onData(BaseBean result) {
            // The cast holds because addComment asks ApiClient for MoodObjectBean; using this
            // callback with another response class would throw ClassCastException.
            handleResult((MoodObjectBean)result);
        }

        @Override
        public void onError(int errorCode, Throwable e) {
            view.toast(R.string.net_error);
        }

        public void handleResult(MoodObjectBean obj) {
            switch (obj.getCode()) {
                // Success path: toast, close the input dialog, then add the comment only when the
                // server returned an object carrying its id.
                case 65:
                    view.toast(obj.getMsg());
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (obj.getObj() != null) {
                        view.addCommentData(obj.getObj().getId(), comment);
                    }
                    break;
                // These codes only show the server's message and leave the dialog open.
                case 200146:
                case 200148:
                case 200150:
                case 200147:
                case 200149:
                case 200129:
                    view.toast(obj.getMsg());
                    break;
            }
        }
    }

    /**
     * 删除留言
     */
    private class DeleteCallback implements HttpCallback<BaseBean> {
        private boolean isComment;
        private int commentId;
        private int replyId;

        public DeleteCallback(boolean isComment, int commentId, int replyId) {
            this.isComment = isComment;
            this.commentId = commentId;
            this.replyId = replyId;
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(BaseBean result) {
            // The server message is shown for every code, success or not.
            view.toast(result.getMsg());
            switch (result.getCode()) {
                // Only code 67 removes the item from the view; isComment tells delCommentOrReply
                // which of the two ids applies.
                case 67:
                    view.delCommentOrReply(isComment, commentId, replyId);
                    break;
            }
        }

        @Override
        public void onError(int errorCode, Throwable e) {
            view.toast(R.string.net_error);
        }
    }

    private class ReplyCallback implements HttpCallback {

        private String msg;
        private int commentId;
        private Dialog dialog;


        public ReplyCallback(String msg, int commentId, Dialog dialog) {
            this.msg = msg;
            this.commentId = commentId;
            this.dialog = dialog;
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(BaseBean result) {
            // Same cast rule as CommentCallback: replyComment requests MoodObjectBean.
            handleResult((MoodObjectBean) result);
        }

        @Override
        public void onError(int errorCode, Throwable e) {
            view.toast(R.string.net_error);
        }

        public void handleResult(MoodObjectBean obj) {

            switch (obj.getCode()) {
                // On code 66 the dialog closes and the reply is added under commentId with the new
                // id from obj. A null obj skips the view update but still closes the dialog.
                case 66:
                    view.toast(obj.getMsg());
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (obj.getObj() != null) {
                        view.setMoodReplySuccess(commentId, msg, obj.getObj().getId());
                    }
                    break;

                // Both listed failure codes only toast; unlisted codes give no message at all.
                case 200146:
                    view.toast(obj.getMsg());
                    break;

                case 200130:
                    view.toast(obj.getMsg());
                    break;
            }
        }
    }


    /**
     * 添加留言
     */
    public void addComment(int zoneId, int zoneUserId, String msg, Dialog dialog) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("zone_id", zoneId);
        params.put("zone_user_id", zoneUserId);
        params.put("msg", msg);
        ApiClient.postJson(view.getContext(), "zone/comment",
                params, new CommentCallback(msg, dialog), MoodObjectBean.class);
    }

    public void likeZone(int userId, int zoneId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("zone_id", zoneId);
        params.put("to_user_id", userId);
        ApiClient.postJson(view.getContext(), "zone/like",
                params, likeCallback, BaseBean.class);
    }

    /**
     * One shared instance serves every like request, so it carries no per-request state and
     * doLikeSuccess gets no ids.
     */
    private HttpCallback<BaseBean> likeCallback = new HttpCallback<BaseBean>() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onData(BaseBean result) {
            switch (result.getCode()) {
                case 61:
                    view.toast(result.getMsg());
                    view.doLikeSuccess();

                    break;
                case 200158:
                case 200128:
                    view.toast(result.getMsg());
                    break;
                // Unlike the other callbacks, any unlisted code here shows the fixed praise_fail
                // text instead of the server message.
                default:
                    view.toast(R.string.praise_fail);
                    break;
            }
        }

        @Override
        public void onError(int errorCode, Throwable e) {
            view.toast(R.string.net_error);
        }

    };
}
