/*
 * Shows moods through BaseQuickAdapter with one row layout, whose convert step hands each item to
 * bindMoodView. Binding fills author info, text, time and browse line, images, like, comment,
 * video chat and follow controls, and attaches listeners. Those listeners store the row's adapter
 * position in clickedPosition, and the follow click also stores pendingUserId, before calling the
 * ApiPresenter, the comment dialog or the detail screen. Later calls to updateMood and
 * incrementCommentCount refresh the row at clickedPosition and markFollowed marks moods by
 * pendingUserId, so they rely on a matching click having come first; setMoodLike instead finds its
 * row by id.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlezo.lib.base.BaseVH;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.widge.like.LikeButton;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.mood.bean.MoodDetailBean;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.widge.ExpandableTextView;
import com.fenlezo.siye.widge.NineGridLayout;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class MoodListUpdateAdapter extends BaseQuickAdapter <MoodDetailBean.MoodDetailInfo, BaseVH> {
    private Context context;
    private ApiPresenter listener;
    // 动态内容展开状态
    private SparseBooleanArray expandedStates;
    /**
     * clickedPosition is written by the comment, detail, like and follow clicks and read by
     * updateMood and incrementCommentCount; pendingUserId is written only by the follow click and
     * read by markFollowed.
     */
    private int clickedPosition, pendingUserId;


    public MoodListUpdateAdapter(Context context, ApiPresenter listener) {
        // Every row uses this single layout, inflated by the base adapter.
        super(R.layout.item_mood_list_content_two);
        this.context = context;
        this.listener = listener;
        expandedStates = new SparseBooleanArray();
    }

    public void setMoodLike(int moodId) {
        LogUtils.print("setMoodLike");
        // Ids of zero or below change nothing and refresh nothing.
        if (moodId <= 0)
            return;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getMoodId() == moodId) {
                getData().get(i).setLike(true);
                getData().get(i).setLikeNum(getData().get(i).getLikeNum() + 1);
                LogUtils.print("likePosition", i + "");
                // Data index i is shifted by one when any header exists, since adapter positions
                // count the header, e.g. a mood at index 2 with a header refreshes position 3;
                // only that one row is redrawn.
                if (getHeaderLayoutCount() > 0) {
                    this.notifyItemChanged(i + 1);
                } else {
                    this.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    @Override
    protected void convert(BaseVH helper, MoodDetailBean.MoodDetailInfo item) {
        this.bindMoodView(helper, item);
    }

    /**
     * 动态
     */
    protected void bindMoodView(final BaseVH holder, MoodDetailBean.MoodDetailInfo item) {
        final Resume resume = item.getResume();
        // Without a resume the method returns before touching any view or listener.
        if (resume == null)
            return;
        final int userId = item.getUserId();

        final int moodId = item.getMoodId();

        ImageView ivHead = holder.getView(R.id.iv_mood_head);
        ivHead.setOnClickListener(new UserInfoClickListener(resume.getUserId(), resume.getSex()));
        ImageLoaderUtil.displayCircleImage(ivHead, resume.getAvatar(), ivHead.getContext());
        ((TextView) holder.getView(R.id.tv_nickname)).setText(resume.getNickname());
        InfoShow.dealSexTag((TextView) holder.getView(R.id.tv_sex_age), resume.getSex(), resume.getAge());
        InfoShow.showHideCharmWealth(context, (TextView) holder.getView(R.id.tv_charm_wealth_grade), resume.getSex(), resume.getCharmGrade(), resume.getWealthGrade(), 2, true);
        VipUtils.setVipIcon(resume.getVipLevel(), (ImageView) holder.getView(R.id.iv_vip));

        ExpandableTextView tvDesc = holder.getView(R.id.tv_desc);
        if (!TextUtils.isEmpty(item.getContent())) {
            // Expansion state is keyed by adapter position, which includes the header offset when
            // a header exists.
            tvDesc.setText(item.getContent(), expandedStates, holder.getAdapterPosition());
            tvDesc.setOnClickListener(new ChatClickListener(moodId, userId, holder.getAdapterPosition()));
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        TextView timeBrowse = holder.getView(R.id.tv_time_browse);
        int browseCount = item.getVisitNum();
        // With a time T and 12 visits the line reads T · 浏览 12; without a time and with 0 visits
        // it reads # 推荐 #.
        if (!TextUtils.isEmpty(item.getTime())) {
            timeBrowse.setText(browseCount > 0 ? item.getTime() + " · 浏览 " + browseCount : item.getTime());
        } else {
            timeBrowse.setText(browseCount > 0 ? "# 推荐 · 浏览 " + browseCount : "# 推荐 #");
        }

        InfoShow.dealMoodContent(context, item, (LinearLayout) holder.getView(R.id.ll_content_image), (NineGridLayout) holder.getView(R.id.iv_ngrid_layout), (FrameLayout) holder.getView(R.id.fl_mood_one), (ImageView) holder.getView(R.id.iv_one), (ImageView) holder.getView(R.id.iv_video_icon));

        setPraiseCountText((TextView) holder.getView(R.id.tv_praise_count), item.getLikeNum());
        //点赞
        LikeButton lbHeart = holder.getView(R.id.lb_heart);
        // The same bind-time like flag goes into the touch listener, so a row shown as liked
        // refuses a second like.
        lbHeart.setLiked(item.isLike());
        lbHeart.setOnTouchListener(new LikeTouchListener(moodId, resume.getUserId(), item.isLike(), holder.getAdapterPosition()));
        DrawableCenterTextView tvVideoChat = holder.getView(R.id.dctv_video_chat);
        // With the save check on, the video chat button is INVISIBLE, keeping its space in the
        // layout, and gets no listener in this bind.
        if (AppPackageUtil.isSaveCheckEnabled()) {
            tvVideoChat.setVisibility(View.INVISIBLE);
        } else {
            tvVideoChat.setVisibility(View.VISIBLE);
            tvVideoChat.setOnClickListener(new UserInfoClickListener(resume.getUserId(), resume.getSex()));
        }
        //评论
        DrawableCenterTextView tvComment = holder.getView(R.id.dctv_comment);
        setCommentCountText(tvComment, item.getCommunicateNum());
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the like and detail clicks there is no owner bypass here. The position is
                // stored before the dialog opens so a later incrementCommentCount or updateMood
                // redraws this row.
                if (InfoShow.dealInfoDialog(context)) {
                    clickedPosition = holder.getAdapterPosition();
                    CommonDialogs.showPublishCommentDialog(context, listener, moodId, userId, true);
                }
            }
        });
        // 显示动态内容
        holder.getView(R.id.cl_item_mood).setOnClickListener(new ChatClickListener(moodId, userId, holder.getAdapterPosition()));
        // 动态举报删除点击
        holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoShow.delReportDialog(context, listener, userId, moodId);
            }
        });
        //关注
        View followLayout = holder.getView(R.id.tv_follow);
        // followState 0 shows the follow button; markFollowed sets 1, which hides it on the next
        // bind.
        followLayout.setVisibility(item.getFollowState() == 0 ? View.VISIBLE : View.GONE);
        followLayout.setOnClickListener(new PraiseListClickListener(holder.getAdapterPosition(), userId));

    }

    private class PraiseListClickListener implements View.OnClickListener {

        private int position, userId;

        public PraiseListClickListener(int position, int userId) {
            this.position = position;
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            // Both values are stored before the request so a later markFollowed knows which user
            // to mark and which row was clicked.
            clickedPosition = position;
            pendingUserId = userId;
            listener.followUser(userId);
        }
    }

    public void markFollowed() {
        for (MoodDetailBean.MoodDetailInfo mood : this.getData()) {

            // Every mood by that user is marked, not only the clicked one, so the whole list is
            // refreshed because several rows may change.
            if (mood.getUserId() == pendingUserId) {
                mood.setFollowState(1);
            }
        }
        this.notifyDataSetChanged();
    }

    public void setPraiseCountText(TextView textView, int count) {
        if (count > 0) {
            // Counts from 1 to 99 show the number and 100 or more show 99+, e.g. 100 gives 赞 99+;
            // zero or less shows the bare label.
            textView.setText(count < 100 ? "赞 " + count : "赞 99+");
        } else {
            textView.setText("赞");
        }
    }

    public void setCommentCountText(DrawableCenterTextView textView, int count) {
        if (count > 0) {
            // Same caps as the like text, e.g. 5 gives 评论 5 and 250 gives 评论 99+.
            textView.setText(count < 100 ? "评论 " + count : "评论 99+");
        } else {
            textView.setText("评论");
        }
    }

    /**
     * The item is found by id, but the redraw goes to clickedPosition, so the last recorded click
     * must have been on this mood's row; the string is passed as a non-null payload, which marks
     * it as a partial change of that row.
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
        notifyItemChanged(clickedPosition, "评论的改变");
    }

    /**
     * Adds one comment locally, e.g. 7 becomes 8 and the row then reads 评论 8.
     */
    public void incrementCommentCount(int moodId) {
        for (MoodDetailBean.MoodDetailInfo mood : this.getData()) {
            if (mood.getMoodId() == moodId) {
                mood.setCommunicateNum(mood.getCommunicateNum() + 1);
                break;
            }
        }
        notifyItemChanged(clickedPosition, "评论的改变");
    }

    private class LikeTouchListener implements View.OnTouchListener {

        private int moodId, userId, position;
        private boolean liked;

        public LikeTouchListener(int moodId, int userId, boolean liked, int position) {
            this.moodId = moodId;
            this.userId = userId;
            this.liked = liked;
            // Runs at every bind, so the position is kept here and only stored into clickedPosition
            // when this row is liked.
            this.position = position;
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the finger-up event acts; down and move events return false and reach the
            // button unchanged.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!SystemUtils.isNetworkAvailable(context)) {
                    ToastUtils.showToastRes(context, R.string.network_error);
                    // Returning true consumes the touch, so the view's own onTouchEvent is skipped
                    // and the button does not react.
                    return true;
                }
                LogUtils.print("likePosition", liked + "");
                // liked is the flag captured at bind, so a row liked since then refuses only once
                // it has been rebound, which setMoodLike triggers.
                if (liked) {
                    ToastUtils.showToastRes(context, R.string.mood_is_prasied);
                    return true;
                }
                // The owner goes straight through; anyone else is stopped unless dealInfoDialog
                // returns true.
                if (userId != UserPrefs.getUserId() && !InfoShow.dealInfoDialog(context)) {
                    return true;
                }
                if (listener != null) {
                    // clickedPosition changes only when a request is actually sent.
                    clickedPosition = position;
                    listener.likeZone(moodId, userId);
                }
            }
            // Returning false lets the LikeButton go on to handle the touch itself.
            return false;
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

        private int moodId, userId, position;

        public ChatClickListener(int moodId, int userId, int position) {
            this.moodId = moodId;
            this.userId = userId;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The position is stored only when the detail screen really opens, under the same
            // owner-or-dealInfoDialog gate as the like.
            if (userId == UserPrefs.getUserId() || InfoShow.dealInfoDialog(context)) {
                clickedPosition = position;
                Navigator.startMoodDetailActivity(context, moodId);
            }
        }
    }

}
