/*
 * Shows the list of mood notices, where each row says that someone praised or commented on one of
 * the user's moods, and handles taps on those rows. bindNoticeViewHolder fills each recycled row
 * from a MoodHomeResult.MoodItemBean and stores that bean in the row's tag. Two listeners are
 * shared by all rows and read the bean back from that tag. A tap opens MoodDetailActivity for the
 * mood. A long press asks for confirmation and then passes the notice id to the presenter's
 * deleteNotice. removeNoticeById removes a notice from the list by its id and redraws the list.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.mood.presenter.MoodNoticePresenter;
import com.fenlezo.siye.modules.mood.activity.MoodDetailActivity;
import com.fenlezo.siye.modules.mood.bean.MoodHomeResult;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;

public class MoodNoticeAdapter extends BaseRecyclerAdapter {
    private Context context;
    private MoodNoticePresenter presenter;
    /**
     * One instance serves every row; it depends on bindNoticeViewHolder having put the row's bean
     * in the view tag.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MoodHomeResult.MoodItemBean moodBean = (MoodHomeResult.MoodItemBean) v.getTag();
            Intent intent = new Intent(context, MoodDetailActivity.class);
            // The detail screen is keyed by the mood id, not by the notice's own id.
            intent.putExtra("moodId", moodBean.getMoodId());
            context.startActivity(intent);
        }
    };
    private View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The value is final so the dialog's confirm callback below can use it after this
            // method returns.
            final MoodHomeResult.MoodItemBean item = (MoodHomeResult.MoodItemBean) v.getTag();
            DialogFactory.showNotesWithCancel(context, context.getString(R.string.del_mood_notice_tip), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion uses the notice id (getId), so the presenter removes the notice
                    // itself, not the mood.
                    presenter.deleteNotice(item.getId());
                }
            });
            // Returning true consumes the long press, so the row's click listener does not also
            // open the detail screen.
            return true;
        }
    };

    public MoodNoticeAdapter(Context context, MoodNoticePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return createNoticeViewHolder(parent, viewType);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNoticeViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder createNoticeViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateLayoutWithParent(context, R.layout.item_mood_notice, parent);
        return new ViewHolder(view);
    }


    /**
     * Rows are recycled, so every view whose state depends on the bean must be set again on each
     * bind.
     */
    public void bindNoticeViewHolder(final ViewHolder holder, int position) {
        MoodHomeResult.MoodItemBean noticeBean = (MoodHomeResult.MoodItemBean) getItem(position);
        ImageLoaderUtil.displayCircleImage(holder.ivNoticeHead, noticeBean.getResume().getAvatarSmall(), context);
        holder.tvNoticeName.setText(noticeBean.getResume().getNickName());
        holder.tvNoticeTime.setText(noticeBean.getCreateTime());
        // All preview views are hidden first; the zone switch below shows only the ones this
        // notice needs, so a recycled row keeps no image from an earlier bean.
        holder.tvContent2.setVisibility(View.GONE);
        holder.ivNotice.setVisibility(View.GONE);
        holder.ivPlayIcon.setVisibility(View.GONE);
        // Type 1 is a praise: grey text, the praise icon and a fixed string. Types 2 and 3 share
        // the comment icon and show the notice's own message text.
        switch (noticeBean.getType()) {
            case 1:
                holder.tvNoticeMsg.setTextColor(context.getResources().getColor(R.color.c_aa));
                holder.tvNoticeMsg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_mood_zan, 0, 0, 0);
                holder.tvNoticeMsg.setText(R.string.praise_you_mood);
                break;
            case 2:
            case 3:
                holder.tvNoticeMsg.setTextColor(context.getResources().getColor(R.color.c_22));
                holder.tvNoticeMsg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_mood_comment_2, 0, 0, 0);
                holder.tvNoticeMsg.setText(noticeBean.getMsg());
                break;
        }
        // The preview depends on the zone type: 1 shows text, 2 shows an image, and 3 shows an
        // image with a play icon on top.
        switch (noticeBean.getZone().getType()) {
            case 1:
                holder.tvContent2.setVisibility(View.VISIBLE);
                holder.tvContent2.setText(noticeBean.getZone().getContent());
                break;
            case 2:
                holder.ivNotice.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayRoundedImage(holder.ivNotice, noticeBean.getZone().getImageUrl(), 12);
                break;
            case 3:
                holder.ivNotice.setVisibility(View.VISIBLE);
                holder.ivPlayIcon.setVisibility(View.VISIBLE);
                // For example, a zone of type 3 with an empty video URL shows the zone user's
                // avatar under the play icon; otherwise the video URL itself is loaded as the
                // image.
                if (TextUtils.isEmpty(noticeBean.getZone().getVideoUrl())) {
                    ImageLoaderUtil.displayRoundedImage(holder.ivNotice, noticeBean.getZoneUserAvatar(), 12);
                } else {
                    ImageLoaderUtil.displayRoundedImage(holder.ivNotice, noticeBean.getZone().getVideoUrl(), 12);
                }
                break;
        }
        // The tag is what the shared click and long-click listeners read to find this row's bean.
        holder.rlItemMoodNotice.setTag(noticeBean);
        holder.rlItemMoodNotice.setOnClickListener(itemClickListener);
        holder.rlItemMoodNotice.setOnLongClickListener(itemLongClickListener);
        // A new listener is created on each bind so it captures this row's user id, taken from the
        // bean's resume.
        holder.ivNoticeHead.setOnClickListener(new UserClickListener(noticeBean.getResume().getId()));
    }

    /**
     * Removes only the first notice whose id matches. The list is redrawn even when no notice
     * matched.
     */
    public void removeNoticeById(int id) {
        for (Object obj : getData()) {
            MoodHomeResult.MoodItemBean item = (MoodHomeResult.MoodItemBean) obj;
            if (item.getId() == id) {
                removeItem(item);
                // Leaving the loop right after the removal stops the iteration from carrying on
                // over a list that has just changed.
                break;
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item_mood_notice)
        View rlItemMoodNotice;
        @BindView(R.id.iv_notice_head)
        ImageView ivNoticeHead;
        @BindView(R.id.tv_notice_name)
        TextView tvNoticeName;
        @BindView(R.id.tv_notice_msg)
        TextView tvNoticeMsg;
        @BindView(R.id.tv_content2)
        TextView tvContent2;
        @BindView(R.id.iv_notice)
        ImageView ivNotice;
        @BindView(R.id.iv_play_icon)
        ImageView ivPlayIcon;
        @BindView(R.id.tv_notice_time)
        TextView tvNoticeTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Opens the info detail screen for the user id that was captured when the row was bound.
     */
    private class UserClickListener implements View.OnClickListener {
        private int userId;

        public UserClickListener(int userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            Navigator.startInfoDetailUpdateActivity(context, userId);
        }
    }
}
