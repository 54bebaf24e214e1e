/*
 * Shows a list of moods in a RecyclerView, each drawn from one row layout with author info, text,
 * images and browse, comment and like counts. The base adapter calls createDataViewHolder and
 * bindDataViewHolder, which route to createItemViewHolder and bindMood. bindMood fills a
 * ViewHolder from the item at the position and installs click listeners that check the viewer
 * through InfoShow before opening a profile or the detail screen, showing the delete/report
 * dialog, or sending a like to the ApiPresenter. The public mutators find a mood by id in getData,
 * change it in place and redraw the whole list, while expandedStates keeps each row's text
 * expansion.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.mood.bean.MoodDetailBean;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.widge.ExpandableTextView;
import com.fenlezo.siye.widge.NineGridLayout;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

/**
 * 心情列表
 */
public class MoodListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, MoodDetailBean.MoodDetailInfo> {

    /**
     * Used for inflation, resources and strings, and handed on to the image loader, dialogs and
     * navigation.
     */
    private Context context;
    // 动态内容展开状态
    private SparseBooleanArray expandedStates;
    /**
     * Receives like requests and is passed to the delete/report dialog; the like click skips the
     * call when it is null.
     */
    private ApiPresenter listener;

    private final int TYPE_MOOD = 0;
    private final int TYPE_LOADING = 1;
    private final int TYPE_EMPTY = 2;

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same mood row layout; viewType is not consulted.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createDataViewHolder only ever builds this adapter's ViewHolder.
        bindMood((ViewHolder) holder, position);
    }


    public MoodListAdapter(Context context, ApiPresenter listener) {
        this.context = context;
        this.listener = listener;
        expandedStates = new SparseBooleanArray();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateLayoutWithParent(context, R.layout.item_mood_list_content, parent));
    }

    // 删除动态
    public void removeMood(int moodId) {
        // Ids of zero or below leave both the list and the view untouched.
        if (moodId <= 0)
            return;
        for (MoodDetailBean.MoodDetailInfo mood : this.getData()) {
            if (mood.getMoodId() == moodId) {
                // The loop must stop right after removing, since continuing a for-each over a list
                // changed this way would normally throw ConcurrentModificationException.
                this.getData().remove(mood);
                break;
            }
        }
        // A full refresh is used because the removed row's position is not tracked; it also runs
        // when no mood matched.
        this.notifyDataSetChanged();
    }

    // 更改动态是否喜欢
    public void markMoodLiked(int moodId) {
        if (moodId <= 0)
            return;
        for (MoodDetailBean.MoodDetailInfo mood : this.getData()) {
            if (mood.getMoodId() == moodId) {
                // Updates the item locally instead of reloading, e.g. 4 likes become 5 and the row
                // switches to the selected icon on its next bind.
                mood.setLike(true);
                mood.setLikeNum(mood.getLikeNum() + 1);
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Overwrites the like flag and all three counts with the caller's values; unlike the two
     * methods above there is no guard on the id.
     */
    public void updateMood(int moodId, boolean isLike, int visitNum, int commentNum, int likeNum) {
        for (MoodDetailBean.MoodDetailInfo mood : this.getData()) {
            if (mood.getMoodId() == moodId) {
                mood.setLike(isLike);
                mood.setLikeNum(likeNum);
                mood.setCommunicateNum(commentNum);
                mood.setVisitNum(visitNum);
                break;
            }
        }
        this.notifyDataSetChanged();

    }

    // 显示动态内容
    public void bindMood(ViewHolder holder, int position) {
        MoodDetailBean.MoodDetailInfo mood = getItem(position);
        // resume is used below without a null check, so every item bound here must carry one.
        final Resume resume = mood.getResume();
        final int userId = mood.getUserId();

        final int moodId = mood.getMoodId();

        holder.ivMoodHead.setOnClickListener(new UserInfoClickListener(resume.getUserId(), resume.getSex()));
        ImageLoaderUtil.displayCircleImage(holder.ivMoodHead, resume.getAvatar(), context);
        holder.dctvNicknameVip.setText(resume.getNickname());
        VipUtils.setVipDrawable(resume.getVipLevel(), holder.dctvNicknameVip);
        InfoShow.setInfo(resume, holder.tvAgeJobCity, false);

        if (!TextUtils.isEmpty(mood.getContent())) {
            // Passing the shared expandedStates with the position lets the text view restore per
            // row whether it was expanded, so a recycled view shows the state of its new row.
            holder.tvDesc.setText(mood.getContent(), expandedStates, position);
            holder.tvDesc.setOnClickListener(new ChatClickListener(moodId, userId));
            holder.tvDesc.setVisibility(View.VISIBLE);
        } else {
            // Empty content hides the text; the divider check below depends on this visibility.
            holder.tvDesc.setVisibility(View.GONE);
        }

        // Fills the image area from the mood and sets its visibility; the divider check below has
        // to run after this call because it reads that visibility.
        InfoShow.dealMoodContent(context, mood, holder.llContentImage, holder.ivNgridLayout, holder.flMoodOne, holder.ivOne, holder.ivVideoIcon);

        // The divider shows only when both text and image area are visible, e.g. text with no
        // image area visible gives GONE.
        if (holder.tvDesc.getVisibility() == View.VISIBLE && holder.llContentImage.getVisibility() == View.VISIBLE) {
            holder.view_merge.setVisibility(View.VISIBLE);
        } else {
            holder.view_merge.setVisibility(View.GONE);
        }

        // The last argument picks the cap in setCountText: 0 for browse, 1 for interaction, 2 for
        // like.
        setCountText(holder.tvMoodBrowse, mood.getVisitNum(), context.getString(R.string.browse), 0);
        setCountText(holder.tvMoodComment, mood.getCommunicateNum(), context.getString(R.string.interaction), 1);
        setCountText(holder.tvMoodLike, mood.getLikeNum(), context.getString(R.string.like), 2);

        // Both branches set icon and colour, so a recycled row never keeps the liked look of an
        // earlier mood.
        if (mood.isLike()) {
            Drawable drawable = context.getResources()
                    .getDrawable(R.mipmap.ic_mood_zan_selected);
            holder.tvMoodLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.tvMoodLike.setTextColor(context.getResources().getColor(R.color.c_f7ae00));
        } else {
            Drawable drawable = context.getResources()
                    .getDrawable(R.mipmap.ic_mood_zan_normal);
            holder.tvMoodLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.tvMoodLike.setTextColor(context.getResources().getColor(R.color.c_aa));
        }

        // The like animation view is passed along with the ids so the presenter receives it with
        // the request.
        holder.tvMoodLike.setOnClickListener(new LikeClickListener(moodId, resume.getUserId(), holder.animImageLike));

        holder.tvMoodTime.setText(mood.getTime());
        // The whole item opens the detail screen under the same viewer check as the text.
        holder.llItemMood.setOnClickListener(new ChatClickListener(moodId, userId));
        // 动态举报删除点击
        holder.ivMoodDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoShow.delReportDialog(context, listener, userId, moodId);
            }
        });
    }

    // 点动态的喜欢
    private class LikeClickListener implements View.OnClickListener {
        /**
         * Captured at bind time; each bind installs a fresh listener that replaces the previous
         * one.
         */
        private int moodId, userId;
        private ImageView likeIcon;

        public LikeClickListener(int moodId, int userId, ImageView likeIcon) {
            this.moodId = moodId;
            this.userId = userId;
            this.likeIcon = likeIcon;
        }

        @Override
        public void onClick(View v) {
            // Liking one's own mood skips the check; otherwise dealInfoDialog must return true,
            // and because of the short circuit it is not called at all for the owner.
            if (userId == UserPrefs.getUserId() || InfoShow.dealInfoDialog(context)) {
                if (listener != null)
                    listener.likeZone(moodId, userId, likeIcon);
            }
        }
    }

    private class UserInfoClickListener implements View.OnClickListener {

        private int userId;
        private int sex;

        public UserInfoClickListener(int userId, int sex) {
            this.userId = userId;
            this.sex = sex;
        }

        @Override
        public void onClick(View v) {
            InfoShow.goInfoDetailActivity(context, sex, userId);
        }
    }

    private class ChatClickListener implements View.OnClickListener {

        private int moodId, userId;

        public ChatClickListener(int moodId, int userId) {
            this.moodId = moodId;
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            // Same gate as the like click: the owner goes straight through, anyone else needs
            // dealInfoDialog to return true.
            if (userId == UserPrefs.getUserId() || InfoShow.dealInfoDialog(context)) {
                Navigator.startMoodDetailActivity(context, moodId);
            }
        }
    }

    // 删除一条动态
    public void removeMoodItem(int moodId) {
        // Unlike removeMood this accepts any id and removes through the base class removeItem.
        for (MoodDetailBean.MoodDetailInfo preMood : this.getData()) {
            if (moodId == preMood.getMoodId()) {
                this.removeItem(preMood);
                break;
            }
        }
        // Runs whether or not a matching mood was found.
        this.notifyDataSetChanged();
    }

    // 设置浏览单位
    public void setCountText(TextView textView, int count, String def, int type) {
        // Counts of zero or below show the plain label def. Each type has its own cap: browse
        // above 10000, interaction above 100 and like above 1000 show the cap with a plus, e.g.
        // 150 as type 1 shows 100+, as type 2 shows 150, and exactly 100 as type 1 shows 100.
        if (count > 0) {
            switch (type) {
                case 0:
                    if (count > 10000) {
                        textView.setText("10000+");
                        return;
                    }
                    break;
                case 1:
                    if (count > 100) {
                        textView.setText("100+");
                        return;
                    }
                    break;
                case 2:
                    if (count > 1000) {
                        textView.setText("1000+");
                        return;
                    }
                    break;
            }
            // Reached when the count is at or below its cap, or when type is none of 0, 1 or 2.
            textView.setText(String.valueOf(count));
        } else {
            textView.setText(def);
        }
    }


    /**
     * Fields are package visible so the binding class can assign and clear them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_mood_head)
        ImageView ivMoodHead;
        @BindView(R.id.dctv_nickname_vip)
        DrawableCenterTextView dctvNicknameVip;
        @BindView(R.id.tv_age_job_city)
        TextView tvAgeJobCity;
        @BindView(R.id.iv_mood_del)
        ImageView ivMoodDel;
        @BindView(R.id.tv_desc)
        ExpandableTextView tvDesc;
        @BindView(R.id.iv_ngrid_layout)
        NineGridLayout ivNgridLayout;
        @BindView(R.id.iv_one)
        ImageView ivOne;
        @BindView(R.id.ll_content_image)
        LinearLayout llContentImage;
        @BindView(R.id.tv_mood_like)
        TextView tvMoodLike;
        @BindView(R.id.tv_mood_comment)
        TextView tvMoodComment;
        @BindView(R.id.tv_mood_browse)
        TextView tvMoodBrowse;
        @BindView(R.id.iv_video_icon)
        ImageView ivVideoIcon;
        @BindView(R.id.fl_mood_one)
        FrameLayout flMoodOne;
        @BindView(R.id.tv_mood_time)
        TextView tvMoodTime;

        @BindView(R.id.ll_item_mood)
        LinearLayout llItemMood;
        @BindView(R.id.anim_image_like)
        ImageView animImageLike;
        @BindView(R.id.view_merge)
        View view_merge;


        public ViewHolder(View view) {
            super(view);
            // Fills every @BindView field from the row view; each id must exist in the inflated
            // layout or binding fails.
            ButterKnife.bind(this, view);
        }
    }

}
