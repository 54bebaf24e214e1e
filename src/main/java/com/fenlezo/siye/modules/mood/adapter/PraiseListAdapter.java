/*
 * Lists the users who liked a mood. Each row shows a circular avatar, a nickname and the like
 * time, and a tap on the row opens that user's detail page. Items come from the base adapter
 * through getItem; this class only inflates item_praise_list rows and fills them. Each row gets
 * its own listener holding the user's id and the resume's sex value, which is passed on as the
 * user type.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.mood.bean.MoodLikeListResult;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.ImageLoaderUtil;

public class PraiseListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, MoodLikeListResult.LikeUserBean> {
    private Context mContext;

    public PraiseListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.item_praise_list, parent));
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item leaves the row as it was last bound, including its time and click listener.
        if (getItem(position) != null) {
            MoodLikeListResult.LikeUserBean likeUserBean = getItem(position);
            if (likeUserBean != null) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // Without a resume, the avatar, nickname and click listener are cleared, but the
                // time is still shown.
                if (likeUserBean.getResume() != null) {
                    Resume resume = likeUserBean.getResume();

                    ImageLoaderUtil.displayCircleImage(viewHolder.ivHead, resume.getAvatarSmall(), mContext);
                    viewHolder.tvNickname.setText(resume.getNickName());
                    // A new listener on each bind replaces the one from the row's previous item,
                    // so a recycled row does not open the user it showed before.
                    viewHolder.rlPraiseItem.setOnClickListener(new UserClickListener(resume.getId(), resume.getSex()));
                } else {
                    viewHolder.ivHead.setImageDrawable(null);
                    viewHolder.tvNickname.setText("");
                    viewHolder.rlPraiseItem.setOnClickListener(null);
                }
                // The create time is shown exactly as returned, with no formatting.
                viewHolder.tvTime.setText(likeUserBean.getCreateTime());
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rl_praise_item)
        RelativeLayout rlPraiseItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private class UserClickListener implements View.OnClickListener {
        private int userId;
        private int userType;

        public UserClickListener(int userId, int userType) {
            this.userId = userId;
            this.userType = userType;
        }

        @Override
        public void onClick(View v) {
            // Arguments go in type-then-id order, the reverse of this listener's constructor.
            InfoShow.goInfoDetailActivity(mContext, userType, userId);
        }
    }
}
