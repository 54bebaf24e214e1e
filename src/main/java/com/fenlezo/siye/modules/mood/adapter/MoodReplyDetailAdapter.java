/*
 * Shows the replies to one comment on the reply detail screen, with items of type ListBean, and
 * keeps that list in step with local edits. bindDataViewHolder fills each row and attaches the
 * same long-click and tap CommentReply handlers that MoodReplyAdapter uses. addReply appends a new
 * reply built from the stored user resume. removeReply drops a reply by its id. Both methods
 * redraw the whole list afterwards.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.mood.presenter.MoodReplyPresenter;
import com.fenlezo.siye.modules.mood.bean.MoodReplyDetailResult.ListBean;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.other_type.helps_class.listener.CommentReply;
import com.fenlezo.siye.other_type.helps_class.listener.CommentReplyClick;
import com.fenlezo.siye.other_type.helps_class.listener.CommentReplyLongClick;
import com.fenlezo.siye.utils.UserPrefs;

public class MoodReplyDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, ListBean> {
    private int commentId;
    private int publishUserId;
    private int moodId;
    private int commentUserId;
    private Context context;
    private MoodReplyPresenter presenter;

    /**
     * The argument order differs from MoodReplyAdapter: the publisher id comes first and the
     * context near the end.
     */
    public MoodReplyDetailAdapter(int publishUserId, int moodId, int commentId, int commentUserId,
                                  Context context, MoodReplyPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        this.commentId = commentId;
        this.publishUserId = publishUserId;
        this.moodId = moodId;
        this.commentUserId = commentUserId;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.item_mood_detail_reply, parent));
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item leaves the recycled holder exactly as it was last bound.
        if (getItem(position) != null){
            ViewHolder replyHolder = (ViewHolder) holder;
            ListBean replyBean = getItem(position);
            // nickName stays null when the reply has no resume and is passed on as null to the tap
            // handler.
            String nickName = null;
            if (replyBean.getResume() != null){
                nickName = replyBean.getResume().getNickName();
                replyHolder.tvNickname.setText(replyBean.getResume().getNickName());
                InfoShow.commentReplyNameColor(context, replyHolder.tvNickname, replyBean.getResume().getSex());
            } else {
                // Clears the name so a recycled row does not keep the previous reply's author.
                replyHolder.tvNickname.setText(null);
            }
            replyHolder.tvReplyContent.setText(replyBean.getMsg());
            replyHolder.tvReplyTime.setText(replyBean.getCreateTime());
            int userId = replyBean.getUserId();
            // Long press gets the reply id and author. Tap, set just below, gets the commenter id
            // and nickname. The flag false is passed to both constructors.
            replyHolder.rlMoodDetailReply.setOnLongClickListener(new CommentReplyLongClick(presenter, context,
                    new CommentReply(false, moodId, publishUserId, commentId, replyBean.getId(), userId)));
            replyHolder.rlMoodDetailReply.setOnClickListener(new CommentReplyClick(context, presenter, false, commentUserId,
                    new CommentReply(publishUserId, moodId, commentId, userId, nickName)));
        }
    }

    /** 添加评论回复 */
    public void addReply(String msg, int id) {
        // The id and message come from the caller. The creation time is the localized "just"
        // string rather than a real timestamp.
        ListBean replyBean = new ListBean();
        replyBean.setMsg(msg);
        replyBean.setId(id);
        replyBean.setCreate_time(context.getString(R.string.just));
        ListBean.ResumeBean resume = new ListBean.ResumeBean();
        // userId stays 0 when no resume is stored, and the resume bean is then left with none of
        // its fields set.
        int userId = 0;
        if (UserPrefs.getResume() != null){
            Resume localResume = UserPrefs.getResume();
            resume.setAvatar_small(localResume.getAvatarSmall());
            resume.setNick_name(localResume.getNickName());
            userId = localResume.getId();
            resume.setId(userId);
        }
        // The resume is always set, even when empty, so bindDataViewHolder takes its resume branch
        // for every reply added here.
        replyBean.setResume(resume);
        replyBean.setUserId(userId);
        // The new reply is appended to the end of the list, and the whole list is then redrawn.
        getData().add(replyBean);
        notifyDataSetChanged();
    }

    /** 删除评论回复 */
    public void removeReply(int replyId){
        // Removes only the first reply with a matching id. Nothing is redrawn when no reply
        // matches.
        for (ListBean replyBean : getData()){
            if (replyId == replyBean.getId()){
                getData().remove(replyBean);
                notifyDataSetChanged();
                // The loop stops right after remove(), so the for-each loop never advances over
                // the list it has just changed.
                break;
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_reply_time)
        TextView tvReplyTime;
        @BindView(R.id.tv_reply_content)
        TextView tvReplyContent;
        @BindView(R.id.rl_mood_detail_reply)
        RelativeLayout rlMoodDetailReply;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
