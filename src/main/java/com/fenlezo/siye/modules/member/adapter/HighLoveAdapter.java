/*
 * Binds each entry of its beans list as a circular avatar, taken from the entry's resume, in a
 * RecyclerView row.
 */
package com.fenlezo.siye.modules.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.bean.FollowResult;
import com.fenlezo.siye.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class HighLoveAdapter extends RecyclerView.Adapter {
    /**
     * Backs getItemCount, and onBindViewHolder reads its rows from it by position.
     */
    private ArrayList<FollowResult.ListBean> beans = new ArrayList<>();

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent on each holder creation and kept for image loading
        // in onBindViewHolder.
        context = parent.getContext();
        return new LoveHolder(LayoutInflater.from(context).inflate(R.layout.item_love_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowResult.ListBean bean = beans.get(position);
        if (holder instanceof LoveHolder) {
            // Only LoveHolder rows get an image.
            ImageLoaderUtil.displayCircleImage(((LoveHolder) holder).ivSelect, bean.getResume().getAvatar(), context);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class LoveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        public LoveHolder(View itemView) {
            super(itemView);
            // Fills ivSelect through the matching LoveHolder view binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
