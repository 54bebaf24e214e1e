/*
 * Shows a list of VIP price plans as rows and tracks one chosen plan by its id. setItems swaps in
 * a list and redraws. onBindViewHolder fills each row from its VipPrice and attaches a click
 * listener that carries the plan's id and availability code. A click either opens a notice dialog
 * or stores the id in selectedId and redraws every row so the radio images follow. getSelectedId
 * reads the choice back.
 */
package com.fenlezo.siye.modules.member.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.member.bean.VipPriceResult;
import com.fenlezo.siye.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class NormalVipAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private List<VipPriceResult.VipPrice> items = new ArrayList<>();
    private Context context;

    /**
     * Replaces the whole list and redraws every row. The previous selectedId is kept even if no
     * new item carries that id.
     */
    public void setItems(List<VipPriceResult.VipPrice> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public NormalVipAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiyHolder(LayoutInflater.from(context).inflate(R.layout.item_normal_vip, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VipPriceResult.VipPrice item = items.get(position);

        if (holder instanceof DiyHolder) {
            DiyHolder h = (DiyHolder) holder;
            h.tvNormalPrice.setText(SystemUtils.formatYuan(item.getPrice()));
            h.tvNormalType.setText(item.getName());
            // The old price is shown, struck through, only when it is above 0. The strike flag is
            // OR'd into the paint's existing flags and is never cleared here, so a recycled row
            // keeps it.
            if (item.getOldPrice() > 0) {
                h.tvNormalOldPrice.getPaint().setFlags(h.tvNormalOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                h.tvNormalOldPrice.setText(SystemUtils.formatYuan(item.getOldPrice()));
                h.tvNormalOldPrice.setVisibility(View.VISIBLE);
            } else {
                h.tvNormalOldPrice.setVisibility(View.GONE);
            }
            if (item.getSubPrice() > 0) {
                // The saving is appended as a raw number, unlike the prices above, which go
                // through SystemUtils.formatYuan.
                h.tvNormalSavePrice.setText("立省" + item.getSubPrice());
                h.tvNormalSavePrice.setVisibility(View.VISIBLE);
            } else h.tvNormalSavePrice.setVisibility(View.GONE);

            // The radio image comes from comparing ids. Because selectedId starts at 0, a plan
            // whose id is 0 shows as selected before any click.
            if (selectedId == item.getId()) {
                h.iv_select_vip.setImageResource(R.mipmap.radio_select_vip);
            } else {
                h.iv_select_vip.setImageResource(R.mipmap.radio_normal_vip);
            }
            h.rlNormalVip.setOnClickListener(new SelectVipClickListener(item.getId(), item.getIsAble()));
        }
    }

    /**
     * Id of the chosen plan. Only SelectVipClickListener writes it, and getSelectedId reads it
     * back.
     */
    private int selectedId;

    public int getSelectedId() {
        return selectedId;
    }

    private class SelectVipClickListener implements View.OnClickListener {
        private int vipId;
        private int type;

        public SelectVipClickListener(int vipId, int type) {
            this.vipId = vipId;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // type holds the plan's isAble value. A value of 2 shows a fixed notice dialog and
            // leaves the selection unchanged. A value of 1 selects this plan and redraws every row
            // so only it shows the selected radio. Any other value does nothing.
            if (type == 2) {
                DialogFactory.showNotesOkOnly(context, "限时开放永久有效的普通会员服务##<font color=\"#666666\">注：该会员套餐暂时关闭", R.string.ok_know);
            } else if (type == 1) {
                selectedId = vipId;
                notifyDataSetChanged();
            }

        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DiyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_normal_type)
        TextView tvNormalType;
        @BindView(R.id.tv_normal_price)
        TextView tvNormalPrice;
        @BindView(R.id.tv_normal_oldPrice)
        TextView tvNormalOldPrice;
        @BindView(R.id.tv_normal_savePrice)
        TextView tvNormalSavePrice;
        @BindView(R.id.iv_select_vip)
        ImageView iv_select_vip;
        @BindView(R.id.rl_normal_vip)
        RelativeLayout rlNormalVip;

        /**
         * ButterKnife.bind fills the annotated fields from this row view, and it fails if any
         * bound id is absent from the layout.
         */
        public DiyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
