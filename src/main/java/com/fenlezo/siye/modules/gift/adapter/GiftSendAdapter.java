/*
 * Lists the gifts that can be sent, with a single-choice check mark, and reports each choice
 * through a Handler. selectedId is shared state for all rows. While it is 0 the check follows each
 * item's defaultChecked flag; after a click it holds that item's id and only the matching row is
 * checked. A click stores the id, redraws every row so the old check clears, then sends a Message
 * whose obj is the chosen item.
 */
package com.fenlezo.siye.modules.gift.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.SpanBuilder;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.gift.bean.GiftShopResult;
import com.fenlezo.siye.utils.ImageLoaderUtil;

public class GiftSendAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, GiftShopResult.GiftShopItem> {

    private Context mContext;
    private Handler handler;
    private final int viewType = 1;
    /**
     * Holds 0 until the user taps a gift; the value is the tapped item's id.
     */
    private int selectedId;

    public GiftSendAdapter(Context context, Handler handler) {
        mContext = context;
        this.handler = handler;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.item_send_gift, parent));
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GiftShopResult.GiftShopItem item = getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // The image is requested only when the item has a non-empty URL.
        if (!TextUtils.isEmpty(item.getImage()))
            ImageLoaderUtil.displayImage(viewHolder.mIvGift, item.getImage(), mContext);
        viewHolder.mTvGiftName.setText(item.getName());
        // The price is shown after the fixed label, with only the number drawn in the c_f7ae00
        // color.
        SpanBuilder.create().append("金币").appendColored("" + item.getPrice(), mContext.getResources().getColor(R.color.c_f7ae00)).into(viewHolder.mTvGiftPrice);
        // a gift picked by the user wins over the default selection
        if (selectedId > 0) {
            // INVISIBLE rather than GONE keeps the check mark's space, so rows stay aligned
            // whether checked or not.
            if (selectedId == item.getId())
                viewHolder.mIvCbGift.setVisibility(View.VISIBLE);
            else
                viewHolder.mIvCbGift.setVisibility(View.INVISIBLE);
        } else {
            if (item.getDefaultChecked() == 1)
                viewHolder.mIvCbGift.setVisibility(View.VISIBLE);
            else
                viewHolder.mIvCbGift.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on each bind so it captures this row's item; a recycled view never
        // keeps a stale one.
        viewHolder.mLlGiftMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = item.getId();
                // Every row is rebound so the previously checked row loses its mark under the new
                // selectedId.
                notifyDataSetChanged();

                // The Message carries only obj, with what left at its default, so the receiving
                // Handler must tell gift picks apart by obj.
                Message msg = new Message();
                msg.obj = item;
                handler.sendMessage(msg);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cb_gift)
        ImageView mIvCbGift;
        @BindView(R.id.iv_gift)
        ImageView mIvGift;
        @BindView(R.id.tv_gift_name)
        TextView mTvGiftName;
        @BindView(R.id.tv_gift_price)
        TextView mTvGiftPrice;
        @BindView(R.id.ll_gift_mall)
        LinearLayout mLlGiftMall;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
