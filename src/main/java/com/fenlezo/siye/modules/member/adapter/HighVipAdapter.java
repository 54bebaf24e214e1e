/*
 * Lists VIP products as selectable rows showing price, old price, savings and bonus gold, and
 * keeps one product id as the current choice. While nothing is chosen, binding picks the first
 * product flagged as default. Taps go through VipClickListener, which changes selectedId, may
 * clear every default flag, rebinds all rows and can send a value from the tapped product to a
 * handler. selectedId and defaultCleared are shared between binding and the click listeners, and
 * getSelectedId exposes the current choice.
 */
package com.fenlezo.siye.modules.member.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.member.bean.VipPayResult;
import com.fenlezo.siye.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class HighVipAdapter extends RecyclerView.Adapter {
    /**
     * setDatas stores the caller's list itself, so clearing default flags on a click changes the
     * caller's product objects.
     */
    private List<VipPayResult.PayPageData.PayProduct> datas = new ArrayList<>();
    private Handler handler;
    //选中的ID
    private int selectedId;
    private Context context;
    //是否清除了默认的ID
    private boolean defaultCleared = false;

    public HighVipAdapter(Context context) {
        this.context = context;
    }

    /**
     * The previous selectedId is kept when new data is set.
     */
    public void setDatas(List<VipPayResult.PayPageData.PayProduct> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiyHolder(LayoutInflater.from(context).inflate(R.layout.item_normal_vip, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VipPayResult.PayPageData.PayProduct product = datas.get(position);
        if (holder instanceof DiyHolder) {
            DiyHolder diyHolder = (DiyHolder) holder;
            diyHolder.tvNormalPrice.setText(SystemUtils.formatYuan(product.getPrice()));
            diyHolder.tvNormalType.setText(product.getName());
            if (product.getOldPrice() > 0) {
                // Strike-through is added to the paint flags already set, so other flags are kept.
                diyHolder.tvNormalOldPrice.setPaintFlags(diyHolder.tvNormalOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                diyHolder.tvNormalOldPrice.setText(SystemUtils.formatYuan(product.getOldPrice()));
                diyHolder.tvNormalOldPrice.setVisibility(View.VISIBLE);
            } else {
                diyHolder.tvNormalOldPrice.setVisibility(View.GONE);
            }
            if (product.getSubPrice() > 0) {
                diyHolder.tvNormalSavePrice.setText("立省" + product.getSubPrice());
                diyHolder.tvNormalSavePrice.setVisibility(View.VISIBLE);
            } else {
                diyHolder.tvNormalSavePrice.setVisibility(View.GONE);
            }
            // 0 means nothing is chosen, so the first default product bound while nothing is
            // chosen becomes the choice. Example: with rows id 11 (not default) and id 12
            // (default), binding row 11 leaves 0, and binding row 12 sets 12 so its radio shows
            // selected. Until a default row has been bound, getSelectedId returns 0.
            if (product.getIsDefault() == 1 && selectedId == 0) {
                selectedId = product.getId();
            }
            if (selectedId == product.getId()) {
                diyHolder.iv_select_vip.setImageResource(R.mipmap.radio_select_vip);
            } else {
                diyHolder.iv_select_vip.setImageResource(R.mipmap.radio_normal_vip);
            }
            // The bonus gold line appears only when the product gives some.
            if (product.getGiftGoldNum() > 0) {
                diyHolder.tvGoldBean.setText(String.format(context.getString(R.string.vip_gold_bean), product.getGiftGoldNum()));
                diyHolder.tvGoldBean.setVisibility(View.VISIBLE);
            } else {
                diyHolder.tvGoldBean.setVisibility(View.GONE);
            }
            // Argument order: payType gets the product's isAble value, price gets its redbag value
            // and state gets its isDefault value.
            diyHolder.rlNormalVip.setOnClickListener(new VipClickListener(product.getId(), product.getIsAble(), product.getRedbag(), product.getIsDefault()));
        }
    }

    /**
     * Returns 0 while no row has been tapped and no default row has been bound.
     */
    public int getSelectedId() {
        return selectedId;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Per-row click handler holding the values captured for that row at bind time.
     */
    private class VipClickListener implements View.OnClickListener {
        private int productId;
        private int payType;
        private int state;
        private float price;

        public VipClickListener(int productId, int payType, float price, int state) {
            this.productId = productId;
            this.payType = payType;
            this.price = price;
            this.state = state;
        }

        @Override
        public void onClick(View v) {
            // payType 2 only shows a dialog and keeps the current choice, payType 1 selects the
            // row, and any other value ignores the tap.
            if (payType == 2) {
                DialogFactory.showTitleAndMessageRes(context, R.string.tip, R.string.close_year_normal_vip);
            } else if (payType == 1) {
                selectedId = productId;
                //清除默认选中标记
                if (state == 0 && !defaultCleared) {
                    // This runs at most once per adapter because of defaultCleared: the first tap
                    // on a row whose state is 0 sets isDefault to 0 on every product in the
                    // current list.
                    for (VipPayResult.PayPageData.PayProduct product : datas) {
                        product.setIsDefault(0);
                    }
                    defaultCleared = true;
                }
                LogUtils.log("selectId", selectedId + "");
                // Rebinds all rows so the old choice's radio is reset and the new one shows as
                // selected.
                notifyDataSetChanged();
                if (handler != null) {
                    // The message carries price boxed as a Float in obj; nothing is sent while
                    // handler is null.
                    Message msg = new Message();
                    msg.obj = price;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    static class DiyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_normal_type)
        TextView tvNormalType;
        @BindView(R.id.tv_normal_price)
        TextView tvNormalPrice;
        @BindView(R.id.tv_normal_oldPrice)
        TextView tvNormalOldPrice;
        @BindView(R.id.iv_select_vip)
        ImageView iv_select_vip;
        @BindView(R.id.tv_normal_savePrice)
        TextView tvNormalSavePrice;
        @BindView(R.id.rl_normal_vip)
        RelativeLayout rlNormalVip;
        @BindView(R.id.tv_gold_bean)
        TextView tvGoldBean;

        public DiyHolder(View itemView) {
            super(itemView);
            // Fills the seven annotated views through DiyHolder's view binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
