/*
 * Shows a paged list of wallet income bills that BillListPresenter loads, with pull-to-refresh and
 * load-more. The activity keeps the current page number: a refresh resets it to 1 and a load-more
 * raises it by one. The presenter reports back through onDataResult, loadFinish, loadError and
 * onNodata. Page 1 replaces the adapter data and later pages are appended, and an empty-data panel
 * appears only when the adapter holds no items. Opening the screen also clears the stored
 * "red_wallet_detail" flag.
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
import com.fenlezo.siye.modules.user.adapter.PayDetailAdapter;
import com.fenlezo.siye.modules.user.bean.RecordListResult;
import com.fenlezo.siye.modules.user.presenter.BillListPresenter;
import com.fenlezo.siye.modules.user.view.ListItemView;
import com.fenlezo.siye.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:     零钱明细
 */
public class LooseChangeDetailActivity extends BaseActivity<ListItemView, BillListPresenter> implements ListItemView {

    @BindView(R.id.srv_pay_detail_data)
    SwipeRefRecyclerView srv_pay_detail_data;

    @BindView(R.id.ll_no_data_match)
    LinearLayout ll_no_data_match;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * 1-based page of the latest request, shared by the refresh listener, the result callbacks and
     * the error retry.
     */
    private int page = 1;
    private PayDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_loose_change_detail, R.string.loose_change_detail);
        // Requests page 1 at once; the rows arrive later through onDataResult and loadFinish.
        getPresenter().loadIncomeBills(page);

        // The flag is reset only while it is set, so the save-and-post call with "WALLET_INCOME"
        // is skipped when the flag is already clear.
        if (PrefUtils.isRedFlagSet(mContext, "red_wallet_detail")) {
            PrefUtils.saveRedFlagAndPost(mContext, "red_wallet_detail", false, "WALLET_INCOME");
        }
    }

    @Override
    protected void initRealView(View mRealContainer) {
        // The BindView fields stay null until this bind, which is why later callbacks check them
        // for null.
        ButterKnife.bind(this);

        srv_pay_detail_data.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PayDetailAdapter(mContext);
        srv_pay_detail_data.setAdapter(adapter);
        srv_pay_detail_data.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Resetting to 1 makes onDataResult replace the list instead of appending to it.
                page = 1;
                getPresenter().loadIncomeBills(page);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; if it fails, loadError lowers it again,
                // so a failed page 3 leaves page at 2 and the next load-more asks for 3 again.
                page++;
                getPresenter().loadIncomeBills(page);
            }
        });
    }

    @Override
    public void onDataResult(RecordListResult list) {
        // Page 1 replaces the whole list, so a refresh drops stale rows; any later page is
        // appended.
        if (page == 1) {
            adapter.setData(list.getList());
        } else {
            adapter.addAll(list.getList());
        }

        // Any result hides the empty panel, even if its list is empty; onNodata decides from the
        // adapter count when nothing came back.
        if (ll_no_data_match != null) {
            ll_no_data_match.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadFinish(boolean hasMore) {
        if (srv_pay_detail_data == null) return;
        srv_pay_detail_data.updateLoadState(hasMore);

        // When the first page is already the last, the footer is hidden completely instead of only
        // showing that there is no more.
        if (!hasMore && page == 1) {
            srv_pay_detail_data.setFootVisible(false);
        }
    }

    @Override
    public void loadError() {
        // Undoes the increment from onLoadMore; page never drops below 1, so a failed first load
        // retries page 1.
        if (page > 1) page--;
    }

    @Override
    public void onNodata() {
        if (ll_no_data_match != null) {
            // The panel follows the adapter's item count, not the call itself: with rows already
            // shown it stays hidden.
            if (isNodata()) {
                tv_no_data.setText(R.string.no_pay_detail_data);
                ll_no_data_match.setVisibility(View.VISIBLE);
            } else {
                ll_no_data_match.setVisibility(View.GONE);
            }
        }
    }

    private boolean isNodata() {
        return adapter != null && adapter.getDataCount() == 0;
    }


    @Override
    protected void errorClick() {
        // Retries whatever page is current, which after a loadError rollback is the last page that
        // loaded.
        getPresenter().loadIncomeBills(page);
    }

    @Override
    public BillListPresenter createPresenter() {
        return new BillListPresenter();
    }

    @Override
    public ListItemView createView() {
        return this;
    }



}
