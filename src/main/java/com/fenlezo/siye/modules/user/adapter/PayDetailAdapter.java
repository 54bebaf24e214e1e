/*
 * Shows RecordItem entries as rows with name, fee, time and a state label. Each record picks one
 * of two label modes. A record with a message turns the label into a clickable "view cause" link,
 * and tapping it opens a dialog with that message. Otherwise the label shows the record's state
 * text rendered from HTML, or is hidden. Holders are recycled, so each branch resets the listener,
 * tag and color that the other mode may have left.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.bean.RecordListResult;
import com.fenlezo.siye.other_type.helps_class.InfoShow;

public class PayDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, RecordListResult.RecordItem> {

    private Context context;
    
    /**
     * Shared by all rows. Each row's message travels in the view tag, so the listener needs no
     * position.
     */
    private View.OnClickListener causeClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InfoShow.okDialog(context, (String) v.getTag());
        }
    };
    
    public PayDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateLayoutWithParent(parent.getContext(),R.layout.item_pay_detail, parent);
        return new ViewHolder(view);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItem(position) != null) {
            RecordListResult.RecordItem recordItem = getItem(position);
            if (recordItem == null) {
                return;
            }
            ViewHolder viewHolder= (ViewHolder) holder;
            viewHolder. tvName.setText(recordItem.getName());
            viewHolder.tvFee.setText(recordItem.getTotalFee());
            viewHolder.tvTime.setText(recordItem.getShowTime());
            // For example, msg "x" shows the link with tag "x". An empty msg with stateMsg "y"
            // shows "y" rendered as HTML. Both empty hides the label.
            if (!TextUtils.isEmpty(recordItem.getMsg())) {
                viewHolder.tvState.setVisibility(View.VISIBLE);
                viewHolder.tvState.setTag(recordItem.getMsg());
                viewHolder.tvState.setOnClickListener(causeClickListener);
                viewHolder.tvState.setText(R.string.view_cause);
                // This is an opaque ARGB color literal. The else branch restores
                // defaultStateColors so that a reused holder drops it.
                viewHolder.tvState.setTextColor(0xff249ffd);
            } else {
                viewHolder.tvState.setVisibility(View.GONE);
                viewHolder.tvState.setOnClickListener(null);
                viewHolder.tvState.setTag(null);
                viewHolder.tvState.setTextColor(viewHolder.defaultStateColors);
                // The label is hidden first and shown again only when there is state text to
                // render.
                if (!TextUtils.isEmpty(recordItem.getStateMsg())) {
                    viewHolder.tvState.setVisibility(View.VISIBLE);
                    viewHolder.tvState.setText(Html.fromHtml(recordItem.getStateMsg()));
                } else {
                    viewHolder.tvState.setVisibility(View.GONE);
                }
            }

        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_fee)
        TextView tvFee;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_state)
        TextView tvState;
        ColorStateList defaultStateColors;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read after ButterKnife.bind, because tvState is unset before it. This keeps the
            // layout's original text colors for the reset in bindDataViewHolder.
            defaultStateColors = tvState.getTextColors();
        }
    }
}
