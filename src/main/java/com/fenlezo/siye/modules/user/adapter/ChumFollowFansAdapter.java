/*
 * Fills one row layout for a list of close friends, follows, fans or visitors, and runs the row
 * actions for that list. bindItem shows avatar, nickname, VIP icon, charm and wealth grades and
 * the signature from the item's resume, then by type either the friend grade or the time and a
 * cancel button. Tapping the row calls checkVisitList, shows a VIP dialog or opens the user detail
 * page. Tapping cancel asks for confirmation, records the row's current index in pendingPosition
 * and calls the presenter. removeSelected later removes the row at that index.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlezo.lib.base.BaseVH;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.user.bean.CloseFriendPage;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.user.presenter.ResumeFollowPresenter;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;

/**
 * One adapter serves four lists chosen by type: 0 close friends, 1 following, 2 fans, 3 visitors.
 * Rows are CloseFriendItem, bound through BaseVH holders.
 */
public class ChumFollowFansAdapter extends BaseQuickAdapter<CloseFriendPage.CloseFriendItem, BaseVH> {

    private Context context;
    /**
     * The type is fixed for the adapter's life, and bindItem and both listener classes branch on
     * it.
     */
    private int type;
    private ResumeFollowPresenter listener;

    /**
     * Holds the list position of the row whose removal was last confirmed. removeSelected skips
     * -1.
     */
    private int pendingPosition;

    @Override
    protected void convert(BaseVH helper, CloseFriendPage.CloseFriendItem item) {
        bindItem(helper, item);
    }

    public ChumFollowFansAdapter(Context context, int type, ResumeFollowPresenter listener) {
        super(R.layout.item_chum_follow_fans);
        this.type = type;
        this.context = context;
        this.listener = listener;
    }

    protected void bindItem(BaseVH holder, CloseFriendPage.CloseFriendItem item) {
        // When the resume check fails, nothing in the row is set, not even its click listener.
        if(SystemUtils.isNotNull(item.getResume())) {
            Resume resume = item.getResume();

            InfoShow.showCharmWealth(context, (TextView) holder.getView(R.id.tv_charm_wealth_grade), resume.getGender(), resume.getCharmGrade(), resume.getWealthGrade());
            ImageLoaderUtil.displayCircleImage((ImageView) holder.getView(R.id.iv_head), resume.getAvatar(), context,R.mipmap.info_default_head);
            ((TextView) holder.getView(R.id.tv_nickname)).setText(resume.getNickname());
            VipUtils.setVipIcon(resume.getVip(),(ImageView) holder.getView(R.id.iv_vip));

            TextView tvSign = (TextView) holder.getView(R.id.tv_user_sign);
            // An empty or null signature falls back to the no_sign_tip string.
            if(!TextUtils.isEmpty(item.getSign())) {
                tvSign.setText(item.getSign());
            } else {
                tvSign.setText(R.string.no_sign_tip);
            }

            TextView freindGradeTv = (TextView) holder.getView(R.id.dctv_chum);
            ImageView ivCancel = (ImageView) holder.getView(R.id.iv_cancel);
            TextView tvTime = (TextView) holder.getView(R.id.tv_time);

            ((ConstraintLayout) holder.getView(R.id.cl_item)).setOnClickListener(new ItemClickListener(resume.getUserId()));
            // A type outside 0 to 3 sets no grade, time or cancel views, so they keep whatever the
            // layout or an earlier bind left.
            switch (type) {
                case 0:  // 密友列表
                    // Type 0 has no cancel action: the cancel view is hidden and gets no throttled
                    // listener here.
                    freindGradeTv.setText("密友等级："+item.getChumGrade()+" 级");
                    freindGradeTv.setVisibility(View.VISIBLE);
                    ivCancel.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                    break;
                case 1:  // 关注
                case 2:  // 粉丝
                case 3:  //访客
                    tvTime.setText(item.getTime());
                    freindGradeTv.setVisibility(View.GONE);
                    ivCancel.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                    // The row's item is kept and its list position is looked up on confirm. It is
                    // -1 if the item is gone, and removeSelected ignores -1. The item id goes in as
                    // RemoveAction's position.
                    ViewUtils.setOnClickThrottled(ivCancel,new RemoveAction(resume.getUserId(),item.getId(),item));
                    break;
            }
        }


    }

    private class ItemClickListener implements View.OnClickListener {
        private int userId;
        public ItemClickListener(int userId) {
            this.userId = userId;
        }
        @Override
        public void onClick(View v) {
            // Visitor rows go to checkVisitList only when a presenter was given. With no presenter
            // they fall through to the greet check like the other types.
            if (type == 3 && listener != null) {
                listener.checkVisitList(userId);
            } else {
                // When isGreetAllowed(type) is true, a VIP dialog is shown instead of the detail
                // page.
                if (UserPrefs.isGreetAllowed(type)) {
                    VipUtils.createVipDialog(context);
                } else {
                    Navigator.startInfoDetailUpdateActivity(context, userId);
                }
            }
        }
    }

    /**
     * Removes the row at pendingPosition. The field is not reset, so a second call without a new
     * confirmation removes whatever row now sits at that index.
     */
    public void removeSelected() {
        if(pendingPosition != -1) {
            remove(pendingPosition);
        }
    }

    private class RemoveAction extends CallbackConsumer {
        private int userId;
        private int position;
        private CloseFriendPage.CloseFriendItem item;

        public RemoveAction(int userId, int position, CloseFriendPage.CloseFriendItem item) {
            this.userId = userId;
            this.position = position;
            this.item = item;
        }

        @Override
        public void call(Object t) {
            switch (type) {
                case 1:   // 关注的取消
                    CommonDialogs.showConfirmDialog(context,context.getString(R.string.cancel_follow_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Looking up the index at confirm time, not at bind time, keeps it
                            // correct after earlier removals: an item bound at index 3 gives 2
                            // once a row above it is gone.
                            pendingPosition = getData().indexOf(item);
                            // Follow rows pass the user id to follow, while fan and visitor rows
                            // pass the item id to their presenter calls.
                            listener.follow(userId);
                        }
                    });
                    break;
                case 2:  // 删除粉丝
                   CommonDialogs.showConfirmDialog(context,context.getString(R.string.remove_fans_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pendingPosition = getData().indexOf(item);
                            listener.unfollow(position);
                        }
                    });
                    break;
                case 3:  // 删除访客
                    CommonDialogs.showConfirmDialog(context,context.getString(R.string.remove_visitors_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pendingPosition = getData().indexOf(item);
                            listener.deleteVisit(position);
                        }
                    });
                    break;
            }
        }
    }

}
