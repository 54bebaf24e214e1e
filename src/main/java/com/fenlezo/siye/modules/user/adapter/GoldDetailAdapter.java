/*
 * Lists RechargeRecord items using the same item_gold_detail row layout as GoldBeanDetailAdapter.
 * createDataViewHolder inflates the rows and bindDataViewHolder fills them with the record's
 * message, creation time and count. The count goes through ViewUtils.setCountLabel, which needs
 * the Context kept from the constructor.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.bean.RechargeRecordPage;

public class GoldDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, RechargeRecordPage.RechargeRecord>{
    /**
     * Only setCountLabel uses this. Row inflation takes the parent's context instead.
     */
    private Context context;

    public GoldDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.item_gold_detail, parent);
        return new GoldDetailHolder(view);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoldDetailHolder goldDetailHolder = (GoldDetailHolder) holder;
        // There is no null check here, so every bound position must yield a non-null record, or
        // getMsg throws NullPointerException.
        RechargeRecordPage.RechargeRecord rechargeRecord = getItem(position);
        goldDetailHolder.tvType.setText(rechargeRecord.getMsg());
        goldDetailHolder.tvTime.setText(rechargeRecord.getCreateTime());
        // Hands the number, the Context and the count view to ViewUtils, which sets the count
        // text.
        ViewUtils.setCountLabel(context, goldDetailHolder.tvGoldCount, rechargeRecord.getNum());
    }

    static class GoldDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_gold_count)
        TextView tvGoldCount;

        GoldDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
