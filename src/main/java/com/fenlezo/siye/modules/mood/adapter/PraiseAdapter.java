/*
 * Shows a row of circular avatars for users who liked a mood, one cell per praise entry. The
 * number of cells comes from a separate count rather than from the list's size.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.mood.bean.MoodLikeListResult;
import com.fenlezo.siye.utils.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * Avatars of the users who liked a mood.
 */
public class PraiseAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<MoodLikeListResult.LikeUserBean> praises;
    /**
     * Cell count reported to the RecyclerView. Binding reads praises at every position below it,
     * so the count must not exceed the list's size.
     */
    private int itemCount;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolderItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public PraiseAdapter(Context mContext, int itemCount, ArrayList<MoodLikeListResult.LikeUserBean> praises) {
        this.mContext = mContext;
        this.itemCount = itemCount;
        this.praises = praises;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.iv_mood_praise, parent);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void bindViewHolderItem(ViewHolder holder, int position) {
        // A null entry, or one without a resume, leaves the image view untouched, so a recycled
        // cell keeps whatever avatar it last showed.
        if (praises.get(position) != null
                && praises.get(position).getResume() != null)
            ImageLoaderUtil.displayCircleImage(holder.iv_mood_praise_head, praises.get(position).getResume().getAvatarSmall(), mContext);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_mood_praise_head)
        ImageView iv_mood_praise_head;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setCount(int count) {
        // Only stores the count; the caller has to notify the adapter for the list to redraw.
        itemCount = count;
    }

}
