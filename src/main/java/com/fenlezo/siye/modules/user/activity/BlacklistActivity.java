/*
 * Shows the user's blacklist one page at a time, with the shared page field driving every request.
 * onCreate asks the presenter for page 1, a refresh resets page to 1, and a load-more increments
 * it. The presenter answers through the BlackListView callbacks. onDataResult uses page to choose
 * between replacing and extending the adapter list, and onError rolls page back. removeBlack drops
 * an unblocked row and switches to the empty state once no rows are left.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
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
import com.fenlezo.siye.modules.user.adapter.BlacklistAdapter;
import com.fenlezo.siye.modules.user.bean.VisitorPage;
import com.fenlezo.siye.modules.user.presenter.BlackListPresenter;
import com.fenlezo.siye.modules.user.view.BlackListView;

import java.util.ArrayList;

/**
 * Blocked users, paged with pull-to-refresh. Each row's button unblocks that user after a
 * confirmation.
 */
public class BlacklistActivity extends BaseActivity<BlackListView, BlackListPresenter> implements BlackListView {

    @BindView(R.id.srrv_blacklist)
    SwipeRefRecyclerView srrvBlacklist;
    @BindView(R.id.ll_no_data_match)
    LinearLayout llNoDataMatch;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Page last requested; onDataResult replaces the list on page 1 and appends otherwise.
     */
    private int page = 1;
    private BlacklistAdapter adapter;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_blacklist, R.string.lb_mfl_blacklist);
        // The first load starts here; rows appear only when the presenter calls onDataResult.
        getPresenter().loadBlackList(page);
    }

    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this, view);
        // The adapter receives the presenter, so each row's unblock button can reach it directly.
        adapter = new BlacklistAdapter(mContext, getPresenter());
        srrvBlacklist.setLayoutManager(new LinearLayoutManager(mContext));
        srrvBlacklist.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Setting page back to 1 makes onDataResult replace the list instead of appending
                // to it.
                page = 1;
                getPresenter().loadBlackList(page);
            }

            @Override
            public void onLoadMore() {
                // Example: with page 2 loaded, a load-more sets page to 3; if that request fails,
                // onError sets it back to 2.
                page++;
                getPresenter().loadBlackList(page);
            }
        });
        srrvBlacklist.setAdapter(adapter);
    }

    @Override
    protected void errorClick() {
        getPresenter().loadBlackList(page);
    }

    @Override
    public BlackListPresenter createPresenter() {
        return new BlackListPresenter();
    }

    @Override
    public BlackListView createView() {
        return this;
    }

    @Override
    public void onDataResult(VisitorPage data) {
        // Hides the empty-state panel that noDate may have shown earlier.
        llNoDataMatch.setVisibility(View.GONE);
        if (page == 1) {
            adapter.setData(data.getList());
        } else {
            adapter.addAll(data.getList());
        }
    }

    /**
     * Called once a request has ended, after its reply or error has been handled.
     */
    @Override
    public void onLoadFinish(boolean hasMore) {
        if (srrvBlacklist != null) {
            // hasMore is passed on so the list can allow or stop further load-more calls.
            srrvBlacklist.updateLoadState(hasMore);
        }
    }

    @Override
    public void onError() {
        // A failed later page is asked for again on the next load-more.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void noDate() {
        // The adapter is only created in initRealView, so the check covers a call to noDate before
        // that.
        if (adapter != null) {
            adapter.setData(new ArrayList<VisitorPage.VisitorItem>());
        }
        llNoDataMatch.setVisibility(View.VISIBLE);
        tvNoData.setText(R.string.no_blacklist);
    }

    @Override
    public int getCount() {
        return adapter != null ? adapter.getDataCount() : 0;
    }

    @Override
    public void removeBlack(int id) {
        adapter.removeById(id);
        // Removing the last blocked user shows the same empty state as an empty reply.
        if (adapter.getDataCount() == 0) {
            noDate();
        }
    }
}
