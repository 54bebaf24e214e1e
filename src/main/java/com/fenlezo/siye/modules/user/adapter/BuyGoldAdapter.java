/*
 * Lists gold packages for purchase and marks one as selected with a radio image. Each row shows
 * the gold amount, an optional new-hand tip and bonus text, the price, and a divider under every
 * row but the last. The selection is the package id held in selectedId, where 0 means none. While
 * nothing is selected, binding picks the first bound package with status 1, and setSelectedId
 * replaces the choice and redraws every row. Each row's click area carries its GiftItem as a tag
 * for the listener passed in.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.bean.GoldInfoBean;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

import java.util.ArrayList;

public class BuyGoldAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The constructor's list is used as is and getItems returns the same reference, so changes
     * through either one show here after a redraw.
     */
    ArrayList<GoldInfoBean.GoldInfo.GiftItem> items;
    private View.OnClickListener clickListener;
    private int selectedId;

    public BuyGoldAdapter(Context context, View.OnClickListener clickListener, ArrayList<GoldInfoBean.GoldInfo.GiftItem> items) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BuyGoldHolder(LayoutInflater.from(context).inflate(R.layout.item_buy_gold, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BuyGoldAdapter.BuyGoldHolder weekVipHolder = (BuyGoldAdapter.BuyGoldHolder) holder;
        GoldInfoBean.GoldInfo.GiftItem item = items.get(position);


        // The gold number is turned into a string by concatenation before setCoinLabel formats it.
        ViewUtils.setCoinLabel(context, weekVipHolder.tvGold, "" + item.getGold());
        if(!TextUtils.isEmpty(item.getNewHandTip())){
            weekVipHolder.tv_new_hand.setVisibility(View.VISIBLE);
            weekVipHolder.tv_new_hand.setText(item.getNewHandTip());
        }else {
            weekVipHolder.tv_new_hand.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getGiveGold())) {
            weekVipHolder.dctvGiveGold.setVisibility(View.VISIBLE);
            weekVipHolder.dctvGiveGold.setText(item.getGiveGold());
        } else {
            weekVipHolder.dctvGiveGold.setVisibility(View.GONE);
        }
        weekVipHolder.tvNeedMoney.setText("￥"+item.getPrice());
        // With 3 items, position 2 hides the divider and positions 0 and 1 show it.
        if (position == items.size() - 1) {
            weekVipHolder.v_bottom.setVisibility(View.GONE);
        } else {
            weekVipHolder.v_bottom.setVisibility(View.VISIBLE);
        }
        //状态为1时默认选中
        if (item.getStatus() == 1 && selectedId == 0){
            // For example, with ids 5, 7 and 9 where only 7 has status 1 and nothing is chosen,
            // binding row 1 sets selectedId to 7. A later choice made through setSelectedId is not
            // overridden, because this check needs selectedId to be 0.
            selectedId = item.getId();
        }
        // While selectedId stays 0 the radio image is left untouched. With selectedId 7, the row
        // with id 7 gets the selected image and every other row gets the normal one.
        if (selectedId != 0){
            if (selectedId == item.getId()){
                weekVipHolder.ivSelectGold.setImageResource(R.mipmap.radio_select_vip);
            }else {
                weekVipHolder.ivSelectGold.setImageResource(R.mipmap.radio_normal_vip);
            }
        }
        weekVipHolder.rlItemClick.setTag(item);
        weekVipHolder.rlItemClick.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
    public int getSelectedId() {
        return selectedId;
    }

    public ArrayList<GoldInfoBean.GoldInfo.GiftItem> getItems() {
        return items;
    }

    static class BuyGoldHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gold)
        TextView tvGold;
        @BindView(R.id.tv_new_hand)
        TextView tv_new_hand;
        @BindView(R.id.dctv_give_gold)
        DrawableCenterTextView dctvGiveGold;
        @BindView(R.id.tv_need_money)
        TextView tvNeedMoney;
        @BindView(R.id.iv_select_gold)
        ImageView ivSelectGold;
        @BindView(R.id.rl_item_click)
        RelativeLayout rlItemClick;
        @BindView(R.id.v_bottom)
        View v_bottom;

        public BuyGoldHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
