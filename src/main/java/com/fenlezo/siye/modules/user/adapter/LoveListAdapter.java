/*
 * Shows LoveListResult.ListBean records, each with a Resume, as rows with avatar, nickname,
 * formatted age/height/city, time and an optional list of redbag tips. Tapping a row opens the
 * detail screen for its resume id. Tapping the delete icon shows a dialog whose listener calls
 * LoveListPresenter.deleteLove. removeLove drops a record by id and refreshes the list.
 * bindRedbagTips rebuilds the tip container on each bind that has tips.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.content.Context;
import android.os.Build;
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
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.bean.LoveListResult;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.user.presenter.LoveListPresenter;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;

import java.util.ArrayList;

public class LoveListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, LoveListResult.ListBean> {

    private LoveListPresenter callback;
    private Context context;
    
    /**
     * Shared by all rows. The clicked container's id holds the resume id set in
     * bindDataViewHolder, and that id is passed to the detail screen.
     */
    private View.OnClickListener itemClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Navigator.startInfoDetailUpdateActivity(context, v.getId());
        }
    };

    public LoveListAdapter(Context context, LoveListPresenter callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateLayoutWithParent(parent.getContext(),R.layout.item_love_list, parent);
        return new ViewHolder(view);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are drawn only for non-null records. The Resume is used without a check, so every
        // record must carry one.
        if (getItem(position) != null) {
            LoveListResult.ListBean listBean = getItem(position);
            if (listBean == null) {
                return;
            }
            Resume resume = listBean.getResume();
            ViewHolder viewHolder = (ViewHolder) holder;
            ImageLoaderUtil.displayCircleImage(viewHolder.ivHead, resume.getAvatarSmall(), context);
            viewHolder.tvNickname.setText(resume.getNickName());
            viewHolder.tvAgeHeightCity.setText(SystemUtils.getFormattedString(context, R.string.s_age_height_city, resume.getAge(), resume.getHeight(), resume.getCity()));
            // With tips, the tip container and v_redbag_tip show and v_head hides, and without
            // tips the reverse. So a recycled holder never keeps the other state's visibility.
            if (SystemUtils.hasElementsArrayList(listBean.getRedBagList())) {
                bindRedbagTips(listBean.getRedBagList(), viewHolder);
                viewHolder.ll_redbag_view_tip.setVisibility(View.VISIBLE);
                viewHolder.v_head.setVisibility(View.GONE);
                viewHolder.v_redbag_tip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_redbag_view_tip.setVisibility(View.GONE);
                viewHolder.v_head.setVisibility(View.VISIBLE);
                viewHolder.v_redbag_tip.setVisibility(View.GONE);
            }
            viewHolder.tv_time.setText(listBean.getTime());
            // Each bind creates a new listener that captures this record's id and resume id, so
            // the dialog acts on the row as it is currently bound.
            viewHolder.iv_delete_love.setOnClickListener(new DeleteLoveListener(listBean.getId(), resume.getId()));
            // itemClickListener reads the resume id back from this overwritten id.
            viewHolder.rl_follow_item.setId(resume.getId());
            viewHolder.rl_follow_item.setOnClickListener(itemClickListener);
        }
    }

    private void bindRedbagTips(ArrayList<LoveListResult.ListBean.RedBagItem> redbags, ViewHolder holder) {
        // Joins the tips as "updateTime  tip" lines separated by newlines, with none after the
        // last. Two tips give "A  x\nB  y".
        StringBuilder sb = new StringBuilder();
        int size = redbags.size();
        // Clearing removes the previous bar and tv_redbag_tip. addView throws for a child that
        // still has a parent, so this must run before tv_redbag_tip is added again below.
        holder.ll_redbag_view_tip.removeAllViews();
        LoveListResult.ListBean.RedBagItem redbag;
        for (int i = 0; i < size; i++) {
            redbag = redbags.get(i);
            if (i == size - 1) {
                sb.append(SystemUtils.formatString("%s  %s", redbag.getUpdateTime(), redbag.getTip()));
            } else {
                sb.append(SystemUtils.formatString("%s  %s", redbag.getUpdateTime(), redbag.getTip())).append("\n");
            }
        }
        holder.tv_redbag_tip.setText(sb);
        if (Build.VERSION.SDK_INT <= 22) {
            holder.tv_redbag_tip.setPadding(0, SystemUtils.dpToPixels(context, 4.0F), 0, 0);
        }
        // The bar's height is the line count times the line height, minus 8dp. For example, a 40px
        // line height, three tips and 8dp equal to 16px give 40*3-16 = 104px.
        int height = holder.tv_redbag_tip.getLineHeight() * size - SystemUtils.dpToPixels(context, 8.0F);
        View v = ViewUtils.inflateLayout(context, R.layout.layout_view_4_w);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SystemUtils.dpToPx(context, 2.0F), height);
        params.rightMargin = SystemUtils.dpToPx(context, 8.0F);
        params.leftMargin = SystemUtils.dpToPx(context, 2.0F);
        v.setLayoutParams(params);

        // The text view goes back in first, then the bar is inserted at index 0, ahead of the text
        // in the container's order.
        holder.ll_redbag_view_tip.addView(holder.tv_redbag_tip);
        holder.ll_redbag_view_tip.addView(v, 0);
    }

    private class DeleteLoveListener implements View.OnClickListener {
        private int loveId;
        private int userId;

        public DeleteLoveListener(int loveId, int userId) {
            this.loveId = loveId;
            this.userId = userId;
        }

        /**
         * The dialog's listener only asks the presenter to delete. The record leaves this
         * adapter's data only when removeLove is called.
         */
        @Override
        public void onClick(View v) {
            DialogFactory.showNotesWithCancel(context, context.getString(R.string.del_love_tip), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.deleteLove(loveId, userId);
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_age_height_city)
        TextView tvAgeHeightCity;
        @BindView(R.id.iv_delete_love)
        ImageView iv_delete_love;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.v_head)
        View v_head;
        @BindView(R.id.rl_follow_item)
        RelativeLayout rl_follow_item;
        @BindView(R.id.tv_redbag_tip)
        TextView tv_redbag_tip;
        @BindView(R.id.v_redbag_tip)
        View v_redbag_tip;
        @BindView(R.id.ll_redbag_view_tip)
        LinearLayout ll_redbag_view_tip;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Matches on the ListBean id (the loveId that DeleteLoveListener captures), not the resume id.
     * It removes the match through the base adapter and refreshes all rows.
     */
    public void removeLove(int loveId){
        for (int i = 0; i < getData().size(); i++){
            if (loveId == getData().get(i).getId()){
                removeItem(getData().get(i));
                notifyDataSetChanged();
            }
        }
    }
}
