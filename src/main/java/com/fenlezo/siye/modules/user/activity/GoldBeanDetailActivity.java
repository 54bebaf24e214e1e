/*
 * Shows a paged list of gold bean records in a swipe-refresh list. The presenter loads one page
 * per request and reports back through onDataResult, loadFinish, loadError and onNodata. The page
 * field records the last requested page, so these callbacks can decide whether to replace the rows
 * or append to them. Opening the screen also clears a stored red-dot flag for this list, if it is
 * set, and posts an event.
 */
package com.fenlezo.siye.modules.user.activity;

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
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.user.adapter.GoldBeanDetailAdapter;
import com.fenlezo.siye.modules.user.bean.GoldBeanPage;
import com.fenlezo.siye.modules.user.presenter.GoldBeanPresenter;
import com.fenlezo.siye.modules.user.view.LoveView;
import com.fenlezo.siye.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 金豆明细
 */
public class GoldBeanDetailActivity extends BaseActivity<LoveView, GoldBeanPresenter> implements LoveView {

    @BindView(R.id.srrrv_detail_data)
    SwipeRefRecyclerView rvDetailData;

    @BindView(R.id.ll_no_data_match)
    LinearLayout ll_no_data_match;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * One-based page counter. Refresh resets it to 1, load-more increments it, and a failed load
     * on a later page steps it back.
     */
    private int page = 1;
    private GoldBeanDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_gold_bean_detail, R.string.gold_bean_detail);
        // Requests page 1 as soon as the screen is created.
        getPresenter().loadGoldBeans(page);
        // The flag is cleared and the wallet-income event posted only when the flag is set, so
        // later visits post nothing.
        if (PrefUtils.isRedFlagSet(mContext, "red_gold_bean_list")) {
            PrefUtils.saveRedFlagAndPost(mContext, "red_gold_bean_list", false, "GOLD_BEAN_LIST");
            EventBus.getDefault().post(new MessageType("WALLET_INCOME"));
        }
    }

    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this);
        rvDetailData.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GoldBeanDetailAdapter();
        rvDetailData.setAdapter(adapter);
        rvDetailData.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting the counter before the request makes onDataResult replace the rows
                // instead of appending.
                page = 1;
                getPresenter().loadGoldBeans(page);
            }

            @Override
            public void onLoadMore() {
                page++;
                getPresenter().loadGoldBeans(page);
            }
        });
    }

    @Override
    protected void errorClick() {
        getPresenter().loadGoldBeans(page);
    }

    @Override
    public GoldBeanPresenter createPresenter() {
        return new GoldBeanPresenter();
    }

    @Override
    public LoveView createView() {
        return this;
    }

    @Override
    public void onDataResult(GoldBeanPage result) {
        // A result with a null getLp is ignored and the list stays as it was. Page 1 replaces the
        // rows, and any later page adds to them.
        if (result.getLp() != null) {
            if (page == 1) {
                adapter.setData(result.getList());
            } else {
                adapter.addAll(result.getList());
            }
            // The null check skips this update once the binding has cleared the field.
            if (ll_no_data_match != null) {
                ll_no_data_match.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadFinish(boolean noMore) {
        if (rvDetailData != null) {
            rvDetailData.updateLoadState(noMore);
            // After the first page, when more pages remain, the footer is hidden.
            if (!noMore && page == 1) {
                rvDetailData.setFootVisible(false);
            }
        }
    }


    @Override
    public void loadError() {
        // Undoes the load-more increment so the next load-more asks for the failed page again.
        // Example: a failure on page 3 leaves page at 2, and the next load-more requests 3. A
        // failure on page 1 leaves the counter at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onNodata() {
        // The empty message appears only when the adapter holds no rows. Otherwise the placeholder
        // is hidden.
        if (isNodata()) {
            tv_no_data.setText(R.string.gold_bean_detail_empty);
            ll_no_data_match.setVisibility(View.VISIBLE);
        } else {
            ll_no_data_match.setVisibility(View.GONE);
        }
    }

    private boolean isNodata() {
        // Returns false while the adapter has not been created yet.
        return (adapter != null && adapter.getDataCount() == 0);
    }
}
