/*
 * RecyclerView adapter for the comments on one mood. Each row shows the commenter's avatar, name,
 * text and time, plus a nested reply list built with MoodReplyAdapter and a "more replies" button
 * when the comment reports more replies. Taps and long presses on a row go to CommentReplyClick
 * and CommentReplyLongClick together with the presenter. addComment, addReply and removeComment
 * change the local list in place and refresh it. setLike and setMoodUserId store state that rows
 * and the detail button read. moodUserId is copied into row listeners at bind time, so it must be
 * set before rows are bound to count for them.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.NoScrollListView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.mood.bean.MoodDetailCommentResult;
import com.fenlezo.siye.modules.mood.bean.MoodReplyDetailResult;
import com.fenlezo.siye.modules.mood.presenter.MoodDetailPresenter;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.other_type.eventbus_class.ReplyDetailEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.other_type.helps_class.listener.CommentReply;
import com.fenlezo.siye.other_type.helps_class.listener.CommentReplyClick;
import com.fenlezo.siye.other_type.helps_class.listener.CommentReplyLongClick;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 评论列表适配器
 */
public class MoodDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, MoodDetailCommentResult.ListBean> {

    private Context               context;
    private int                   moodId;
    /**
     * Replaced each time a row with replies is bound, so it only refers to the most recently bound
     * one.
     */
    private MoodReplyAdapter      replyAdapter;
    private MoodDetailPresenter   commentPresenter;
    /**
     * Only read by ReplyDetailClick, which forwards it to the reply detail screen.
     */
    private boolean               isLike;  //是否已赞该心情
    private int                   moodUserId; //心情用户的id

    public MoodDetailAdapter(Context context, int moodId, MoodDetailPresenter commentPresenter) {
        this.context = context;
        this.moodId = moodId;
        this.commentPresenter = commentPresenter;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.item_mood_detail, parent));
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MoodDetailCommentResult.ListBean commentResult = getItem(position);
        // A null item returns early, so the recycled row keeps whatever it showed before.
        if (commentResult == null) return;
        ViewHolder isHolder = (ViewHolder) holder;
        // These stay 0 when the comment has no resume, and the avatar click then opens info with
        // sex 0 and user 0.
        int userId = 0;
        int sex = 0;
        String nickName = null;
        if (commentResult.getResume() != null) {
            Resume resume = commentResult.getResume();
            ImageLoaderUtil.displayCircleImage(isHolder.ivHead,
                    resume.getAvatarSmall(), context);
            nickName = resume.getNickName();
            VipUtils.setVipSmallDrawable(isHolder.dctvNicknameVip, resume.getVip());
            isHolder.dctvNicknameVip.setText(nickName);
            userId = resume.getUserId();
            sex = resume.getSex();
            InfoShow.commentReplyNameColor(context, isHolder.dctvNicknameVip, sex);
        } else {
            // Clears the avatar, VIP drawable and name so a recycled row does not show the
            // previous commenter.
            isHolder.ivHead.setImageDrawable(null);
            isHolder.dctvNicknameVip.setCompoundDrawables(null, null, null, null);
            isHolder.dctvNicknameVip.setText(null);
            InfoShow.commentReplyNameColor(context, isHolder.dctvNicknameVip, sex);
        }

        // Final copies are needed because the anonymous listener captures them.
        final int listenerSex = sex;
        final int listenerUserId = userId;
        isHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoShow.goInfoDetailActivity(context, listenerSex, listenerUserId);
            }
        });
        isHolder.tvCommentContent.setText(commentResult.getMsg());
        isHolder.tvTime.setText(commentResult.getCreate_time());
        final int commentId = commentResult.getId();
        //长按出现弹框，点击回复评论回复框
        //评论点击和长按事件
        isHolder.rl_comment_item_click.setOnLongClickListener(new CommentReplyLongClick(commentPresenter, context, new CommentReply(true, moodId, moodUserId, commentId, commentId, userId)));
        isHolder.rl_comment_item_click.setOnClickListener(new CommentReplyClick(context, commentPresenter, true, new CommentReply(moodUserId, moodId, commentId, userId, nickName)));

        // With no replies, the whole reply layout is hidden, including the more-replies button.
        if (SystemUtils.hasElementsArrayList(commentResult.getList_reply())) {

            ArrayList<MoodDetailCommentResult.ListBean.ReplyBean> replyResults = commentResult.getList_reply();
            if (commentResult.hasMoreReply()) {
                isHolder.dctvLookMoreReply.setVisibility(View.VISIBLE);
                isHolder.dctvLookMoreReply.setOnClickListener(new ReplyDetailClick(commentResult));
            } else {
                isHolder.dctvLookMoreReply.setVisibility(View.GONE);
            }
            // A fresh reply adapter is built on every bind, so the nested list always shows this
            // comment's current replies.
            replyAdapter = new MoodReplyAdapter(context, commentPresenter, moodId, moodUserId, commentId, userId, replyResults);
            isHolder.replyList.setAdapter(replyAdapter);
            isHolder.llReply.setVisibility(View.VISIBLE);
        } else {
            isHolder.llReply.setVisibility(View.GONE);
        }

    }

    /**
     * 是否已赞该心情
     *
     * @param like
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    /**
     * 添加评论
     *
     * @param id
     */
    public void addComment(int id, String msg) {
        // Builds a local comment with the "just" time string and the signed-in user's stored
        // resume. If there is no stored resume, an empty resume bean is attached.
        MoodDetailCommentResult.ListBean result = new MoodDetailCommentResult.ListBean();
        result.setId(id);
        result.setMsg(msg);
        result.setCreate_time(context.getString(R.string.just));
        MoodDetailCommentResult.ListBean.ResumeBean resume = new MoodDetailCommentResult.ListBean.ResumeBean();
        if (UserPrefs.getResume() != null) {
            Resume res = UserPrefs.getResume();
            resume.setAvatar_small(res.getAvatarSmall());
            resume.setNick_name(res.getNickName());
            resume.setVipType(res.getVip());
            resume.setId(res.getUserId());
        }
        result.setResume(resume);
        // Inserted at position 0 so the new comment appears at the top, followed by a full
        // refresh.
        getData().add(0, result);
        notifyDataSetChanged();
    }

    /**
     * 查看详情刷新，
     *
     * @param isCommentReply 是否删除整条评论
     * @param commentId      评论id
     * @param replyId        回复id
     */
    public void removeComment(boolean isCommentReply, final int commentId, int replyId) {
        // With isCommentReply true, the whole comment is removed. Otherwise only the reply with
        // replyId inside that comment is removed. For example, removeComment(false, 7, 31) drops
        // reply 31 from comment 7 and keeps the comment. An id that is not found changes nothing.
        for (MoodDetailCommentResult.ListBean bean : getData()) {
            if (commentId == bean.getId()) {//找到评论id
                if (isCommentReply) {
                    // Break stops iterating getData() right after it was changed.
                    removeItem(bean);
                    notifyDataSetChanged();
                    break;
                }
                ArrayList<MoodDetailCommentResult.ListBean.ReplyBean> replyResults = bean.getList_reply();
                for (MoodDetailCommentResult.ListBean.ReplyBean replyResult : bean.getList_reply()) {
                    if (replyId == replyResult.getId()) {
                        replyResults.remove(replyResult);
                        bean.setList_reply(replyResults);
                        notifyDataSetChanged();
                        // This break leaves only the reply loop; the outer loop then checks the
                        // remaining comments.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 设置心情用户id
     *
     * @param moodUserId
     */
    public void setMoodUserId(int moodUserId) {
        this.moodUserId = moodUserId;
    }

    /**
     * 添加回复
     *
     * @param commentId 评论id
     * @param msg       回复内容
     * @param replyId   回复id
     */
    public void addReply(int commentId, String msg, int replyId) {
        // Appends the reply at the end of the matched comment's reply list, with the "just" time
        // and the current user's stored resume. user_id stays 0 when there is no stored resume. An
        // unknown commentId changes nothing.
        for (MoodDetailCommentResult.ListBean bean : getData()) {
            if (commentId == bean.getId()) {//找到评论id
                MoodDetailCommentResult.ListBean.ReplyBean reply = new MoodDetailCommentResult.ListBean.ReplyBean();
                reply.setMsg(msg);
                reply.setId(replyId);
                reply.setCreate_time(context.getString(R.string.just));
                MoodReplyDetailResult.ListBean.ResumeBean resume = new MoodReplyDetailResult.ListBean.ResumeBean();
                int userId = 0;
                if (UserPrefs.getResume() != null) {
                    Resume res = UserPrefs.getResume();
                    resume.setAvatar_small(res.getAvatarSmall());
                    resume.setNick_name(res.getNickName());
                    userId = res.getUserId();
                    resume.setId(userId);
                }
                reply.setUser_id(userId);
                reply.setResume(resume);
                bean.getList_reply().add(reply);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * ButterKnife.bind in the constructor fills every field before the holder is used in
     * bindDataViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.dctv_nickname_vip)
        DrawableCenterTextView dctvNicknameVip;
        @BindView(R.id.tv_comment_content)
        TextView               tvCommentContent; //评论内容
        @BindView(R.id.tv_time)
        TextView               tvTime;           //时间
        @BindView(R.id.replyList)
        NoScrollListView       replyList;        //回复listview
        @BindView(R.id.dctv_look_more_reply)
        DrawableCenterTextView dctvLookMoreReply; //查看更多回复
        @BindView(R.id.ll_reply)
        LinearLayout           llReply;           //回复布局
        @BindView(R.id.rl_comment_item_click)
        RelativeLayout         rl_comment_item_click; //评论点击布局


        ViewHolder(View mView) {
            super(mView);
            ButterKnife.bind(this, mView);
        }

    }

    /**
     * moodId, isLike and moodUserId are read when the button is clicked, not when the row is
     * bound, so later setter calls take effect here.
     */
    private class ReplyDetailClick implements View.OnClickListener {

        private MoodDetailCommentResult.ListBean comment;

        public ReplyDetailClick(MoodDetailCommentResult.ListBean comment) {
            this.comment = comment;
        }

        @Override
        public void onClick(View view) {
            // A sticky post keeps the event available, so the reply detail activity started next
            // can still receive it after it subscribes.
            EventBus.getDefault().postSticky(new ReplyDetailEvent(moodId, isLike, moodUserId, comment));
            Navigator.startMoodReplyDetailActivity(context);
        }
    }
}
