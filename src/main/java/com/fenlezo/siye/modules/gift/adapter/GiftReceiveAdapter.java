/*
 * Shows a summary grid of received gifts in a RecyclerView, one row per gift type holding its
 * image and how many were received. Rows are created from item_rece_gift, with views bound by
 * ButterKnife in GiftHolder, and filled in bindDataViewHolder from the item at that position.
 */
package com.fenlezo.siye.modules.gift.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.gift.bean.GiftSummaryResult;
import com.fenlezo.siye.utils.ImageLoaderUtil;

public class GiftReceiveAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, GiftSummaryResult.GiftSummary.GiftSummaryItem> {

    private Context mContext;

    public GiftReceiveAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent keeps the row's layout params from item_rece_gift.
        return new GiftHolder(ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.item_rece_gift, parent));
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftSummaryResult.GiftSummary.GiftSummaryItem item = getItem(position);

        GiftHolder giftHolder = (GiftHolder) holder;

        ImageLoaderUtil.displayImage(giftHolder.mIvGift, item.getImage(), mContext);
        // The count gets an "x" prefix, so a count of 3 shows as x3.
        giftHolder.mTvGiftCount.setText("x" + item.getGiftCount());
    }

    static class GiftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gift)
        ImageView mIvGift;
        @BindView(R.id.tv_gift_count)
        TextView mTvGiftCount;

        public GiftHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
