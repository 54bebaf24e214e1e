/*
 * Shows the paged coin detail list, using the same request-and-callback cycle as the gold bean
 * list but through BillGoldPresenter and onNoMoreData. The page field records the last requested
 * page, so a result for page 1 replaces the rows and later pages append. Setting up the views also
 * clears the coin-detail red-dot flag every time, without checking it first.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.adapter.GoldDetailAdapter;
import com.fenlezo.siye.modules.user.bean.RechargeRecordPage;
import com.fenlezo.siye.modules.user.presenter.BillGoldPresenter;
import com.fenlezo.siye.modules.user.view.LoveListView;
import com.fenlezo.siye.utils.PrefUtils;

/**
 * Description: 金币明细
 */
public class GoldDetailActivity extends BaseActivity<LoveListView, BillGoldPresenter> implements LoveListView {

    @BindView(R.id.srrrv_gold_detail_data)
    SwipeRefRecyclerView rvGoldDetailData;

    @BindView(R.id.ll_no_data_match)
    LinearLayout ll_no_data_match;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private GoldDetailAdapter adapter;
    /**
     * Starts at 1. Refresh resets it to 1, load-more increments it, and a failed load on a later
     * page decrements it.
     */
    private int page = 1;
    private Context mContext;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_gold_detail, R.string.gold_detail);
        // Assigned after the base onCreate returns. The adapter, the layout manager and the
        // preference call in initRealView all read this field.
        mContext = this;
        getPresenter().loadBillGold(page);
    }

    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this);
        // Runs each time the views are set up and clears the flag whether or not it was set.
        PrefUtils.saveRedFlagAndPost(mContext, "red_gold_detail", false, "GOLD_DETAIL");
        rvGoldDetailData.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GoldDetailAdapter(mContext);
        rvGoldDetailData.setAdapter(adapter);
        rvGoldDetailData.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting the counter first makes the next result replace the rows instead of
                // appending.
                page = 1;
                getPresenter().loadBillGold(page);
            }

            @Override
            public void onLoadMore() {
                page++;
                getPresenter().loadBillGold(page);
            }
        });
    }

    @Override
    public void onDataResult(RechargeRecordPage result) {
        // Ignored when getLp is null. Page 1 replaces the adapter's rows and any later page
        // appends, so page must already name the page this result belongs to.
        if (result.getLp() != null) {
            if (page == 1) {
                adapter.setData(result.getList());
            } else {
                adapter.addAll(result.getList());
            }
            if (ll_no_data_match != null) {
                ll_no_data_match.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void errorClick() {
        getPresenter().loadBillGold(page);
    }

    @Override
    public BillGoldPresenter createPresenter() {
        return new BillGoldPresenter();
    }

    @Override
    public LoveListView createView() {
        return this;
    }

    @Override
    public void onNoMoreData() {
        // Shows the coin-specific empty text only when the adapter has no rows. Otherwise the
        // placeholder is hidden.
        if (isNodata()) {
            tv_no_data.setText(R.string.gold_detail_empty);
            ll_no_data_match.setVisibility(View.VISIBLE);
        } else {
            ll_no_data_match.setVisibility(View.GONE);
        }
    }


    @Override
    public void loadFinish(boolean noMore) {
        if (rvGoldDetailData != null) {
            rvGoldDetailData.updateLoadState(noMore);
            // After the first page, when more pages remain, the footer is hidden.
            if (!noMore && page == 1) {
                rvGoldDetailData.setFootVisible(false);
            }
        }
    }

    @Override
    public void loadError() {
        // Steps back after a failed load-more so the next load-more asks for the same page again.
        // A failure on page 1 leaves the counter at 1.
        if (page > 1) {
            page--;
        }
    }

    private boolean isNodata() {
        return (adapter != null && adapter.getDataCount() == 0);
    }

}
