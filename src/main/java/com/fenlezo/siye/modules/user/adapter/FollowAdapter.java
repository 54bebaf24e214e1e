/*
 * Lists followed users or fans in a recycler list, chosen by type, where 1 is the follow list.
 * Binding fills avatar, nickname, an age/height/city line and the time from each item's resume. It
 * shows the cancel or delete button by type, and puts the user id into the row view's id for the
 * shared row listener. Button taps ask for confirmation, then call the presenter with the user id
 * for type 1 or the follow id for other types. removeByUserId and removeByFollowId drop the
 * matching row.
 */
package com.fenlezo.siye.modules.user.adapter;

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
import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.user.bean.FollowResult;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.user.presenter.FollowPresenter;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;

/**
 * 个人页粉丝 关注
 */

public class FollowAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder,FollowResult.ListBean> {
    private Context context;
    /**
     * Type 1 is the follow list, and binding and FollowAction treat every other value as the fans
     * list.
     */
    private int type;
    private FollowPresenter listener;

    public FollowAdapter(Context context,int type, FollowPresenter listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }
    /**
     * Matches on the resume's user id, removes only the first match, and redraws the whole list
     * even when none matched. Every item must have a resume, since getUserId is called on it.
     */
    public void removeByUserId(int userId) {
        for(FollowResult.ListBean item: getData()) {
            if(item.getResume().getUserId() == userId) {
                removeItem(item);
                break;
            }
        }

        notifyDataSetChanged();
    }
    /**
     * Works like removeByUserId but matches the follow id, so it does not read the resume.
     */
    public void removeByFollowId(int followId) {
        for(FollowResult.ListBean item: getData()) {
            if(item.getFollowId() == followId) {
                removeItem(item);
                break;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.item_follow, parent));
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item skips all binding, so the holder keeps its previous content.
        if(getItem(position)!=null){
            FollowResult.ListBean item=getItem(position);
            if(item!=null){
                Resume resume=item.getResume();
                ViewHolder itemHolder= (ViewHolder) holder;
                ImageLoaderUtil.displayCircleImage(itemHolder.ivHead,resume.getAvatar(),context);
                itemHolder.tvNickname.setText(resume.getNickname());

                // For age 25 and height 170, the line holds 25岁, then 170cm, then the city, with a
                // divider from appendDivider between each part.
                SpanTextBuilder.create().append(resume.getAge()+"岁").appendDivider().append(resume.getHeight()+"cm").appendDivider().append(resume.getCity()).into(itemHolder.tvAgeHeightCity);

                itemHolder.tv_time.setText(item.getTime());
                // Type 1 shows only the cancel button, and other types show only the delete
                // button.
                if(type==1){
                    itemHolder.ivDeleteFollow.setVisibility(View.GONE);
                    itemHolder.ivCancelFollow.setVisibility(View.VISIBLE);
                }else {
                    itemHolder.ivDeleteFollow.setVisibility(View.VISIBLE);
                    itemHolder.ivCancelFollow.setVisibility(View.GONE);
                }
                // The row view's id is overwritten with the user id so that the shared
                // itemClickListener can read it back. The holder field already holds the view, so
                // the ButterKnife lookup done at construction is not affected.
                itemHolder.rl_follow_item.setId(resume.getUserId());
                itemHolder.rl_follow_item.setOnClickListener(itemClickListener);

                if(type == 1){
                    // Only in the follow list does the time area also act as a cancel button.
                    com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(itemHolder.ll_time_follow, new FollowAction(resume.getUserId(),item.getFollowId()));
                }

                // Both buttons get an action on every bind, including the hidden one, and
                // FollowAction branches on type rather than on which view was tapped.
                com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(itemHolder.ivDeleteFollow, new FollowAction(resume.getUserId(),item.getFollowId()));
                com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(itemHolder.ivCancelFollow, new FollowAction(resume.getUserId(), item.getFollowId()));
            }

        }


    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rl_follow_item)
        RelativeLayout rl_follow_item;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_age_height_city)
        TextView tvAgeHeightCity;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_delete_follow)
        ImageView ivDeleteFollow;
        @BindView(R.id.iv_cancel_follow)
        ImageView ivCancelFollow;
        @BindView(R.id.ll_time_follow)
        LinearLayout ll_time_follow;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    // 条目的 id 即用户 id
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UserPrefs.isGreetAllowed(type)) {
                VipUtils.showVipTip(context);
            } else {
                Navigator.startInfoDetailUpdateActivity(context, v.getId());
            }
        }
    };

    private class FollowAction extends CallbackConsumer {
        private int userId;
        /**
         * This field holds the follow id, not a list index, and the fans branch passes it to
         * deleteFollow.
         */
        private int position;

        public FollowAction(int userId, int position) {
            this.userId = userId;
            this.position = position;
        }

        @Override
        public void call(Object t) {
            if(type == 1) {
                CommonDialogs.showConfirmDialog(context,context.getString(R.string.cancel_follow_tip), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On confirmation the follow list sends the user id to addFollow. This
                        // action removes no row itself.
                        listener.addFollow(userId);
                    }
                });
            } else {
                CommonDialogs.showConfirmDialog(context,context.getString(R.string.remove_follow_tip), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.deleteFollow(position);
                    }
                });
            }
        }
    }

}
