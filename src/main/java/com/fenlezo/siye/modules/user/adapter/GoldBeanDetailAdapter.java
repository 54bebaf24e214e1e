/*
 * Shows GoldBeanRecord items as item_gold_detail rows in a RecyclerView. The base adapter holds
 * the data. createDataViewHolder inflates a row and wraps it in GoldDetailHolder, whose views
 * ButterKnife fills. bindDataViewHolder then copies the record's name, display time and gold-bean
 * value into the three text views.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.bean.GoldBeanPage;

public class GoldBeanDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, GoldBeanPage.GoldBeanRecord>{
    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.item_gold_detail, parent);
        return new GoldDetailHolder(view);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoldDetailHolder goldDetailHolder = (GoldDetailHolder) holder;
        // A null record leaves the recycled holder showing the texts from its previous row,
        // because nothing is reset.
        if (getItem(position) != null) {
            GoldBeanPage.GoldBeanRecord goldBeanRecord = getItem(position);
            goldDetailHolder.tvType.setText(goldBeanRecord.getName());
            goldDetailHolder.tvTime.setText(goldBeanRecord.getShowTime());
            goldDetailHolder.tvGoldCount.setText(goldBeanRecord.getGoldBean());
        }
    }

    /**
     * Uses the same three ids as GoldDetailAdapter's holder, because both adapters inflate
     * item_gold_detail.
     */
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
