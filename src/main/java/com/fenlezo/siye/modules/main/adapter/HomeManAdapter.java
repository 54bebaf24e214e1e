/*
 * Builds the sectioned home list: each ListBean becomes one R.layout.item_home_man row. A row has
 * a title, a description, a throttled more link and a horizontal strip of that section's users.
 * The strip is a nested RecyclerView that gets a fresh horizontal LinearLayoutManager and a new
 * HomeManUserAdapter over the same bean on every bind. A recycled row therefore never keeps
 * another section's users. The small no-data layout is visible only when
 * SystemUtils.hasElementsArrayList reports no users for the bean.
 */
package com.fenlezo.siye.modules.main.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.bean.HomeManShowListResult;
import com.fenlezo.siye.other_type.helps_class.listener.HomeMoreListener;
import com.fenlezo.siye.utils.SystemUtils;

public class HomeManAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, HomeManShowListResult.ListBean> {

    private Context context;

    public HomeManAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new ManViewHolder(ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.item_home_man, parent));
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ManViewHolder vh = (ManViewHolder) holder;
        HomeManShowListResult.ListBean bean = getItem(position);
        vh.tvHomeManTitle.setText(bean.getName());
        vh.tvHomeManDesc.setText(bean.getPdesc());
        // Visibility is set in both branches because the row may be reused from a section with a
        // different user count.
        if (SystemUtils.hasElementsArrayList(bean.getListUser())) {
            vh.ll_no_data_small.setVisibility(View.GONE);
        } else {
            vh.ll_no_data_small.setVisibility(View.VISIBLE);
        }
        // HomeMoreListener receives this row's bean, and the throttled setter limits rapid repeat
        // taps on the more link.
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(vh.tvMore, new HomeMoreListener(context, bean));

        // A new manager and adapter per bind replace whatever the recycled nested list held. The
        // adapter also reads the bean's user list and VIP limit.
        vh.rvHomeData.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        vh.rvHomeData.setAdapter(new HomeManUserAdapter(context, bean));
    }

    static class ManViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_home_man_title)
        TextView tvHomeManTitle;
        @BindView(R.id.tv_home_man_desc)
        TextView tvHomeManDesc;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.rv_home_data)
        RecyclerView rvHomeData;
        @BindView(R.id.ll_no_data_small)
        LinearLayout ll_no_data_small;

        ManViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
