/*
 * Shows a paged bill list in a swipe-refresh recycler, with the list kind chosen by the int passed
 * to newInstance. lazyLoad reads that int and the context, then asks presenter3 for the current
 * page. Refresh and load-more change pageNo and request again. Results arrive through onDataResult
 * into showDetails, which replaces or appends adapter data depending on pageNo.
 */
package com.fenlezo.siye.modules.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseFragment;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.presenter.BillListPresenter;
import com.fenlezo.siye.modules.user.adapter.PayDetailAdapter;
import com.fenlezo.siye.modules.user.bean.RecordListResult;
import com.fenlezo.siye.modules.user.view.PayDetailView;
import com.fenlezo.siye.utils.PrefUtils;

public class PayDetailFragment extends BaseFragment implements PayDetailView {


    @BindView(R.id.srv_pay_detail_data)
    SwipeRefRecyclerView srv_pay_detail_data;

    @BindView(R.id.ll_no_data_match)
    LinearLayout ll_no_data_match;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    private PayDetailAdapter adapter;
    /**
     * One-based page counter that is shared between the request side and showDetails. Refresh
     * resets it to 1, and load-more increments it.
     */
    private int pageNo = 1;
    private int paramValue;
    private Context context;
    private BillListPresenter presenter3;
    @Override
    public void onDataResult(Object data) {
        showDetails((RecordListResult)data);
    }

    /**
     * The value is stored under "param" and read back with the same key in lazyLoad.
     */
    public static PayDetailFragment newInstance(int param) {
        hideHead();
        PayDetailFragment fragment = new PayDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Both fields set here are read by createRealView, so the inflation and the paramValue ==
        // 0 check depend on this having run first.
        context = getActivity();
        paramValue = getArguments().getInt("param");
        presenter3.loadBills(pageNo, paramValue);
    }


    @Override
    public void retry() {
        if(presenter3!=null){
            presenter3.loadBills(pageNo, paramValue);
        }
    }

    @Override
    protected View createRealView() {
        View rootView = ViewUtils.inflateLayout(context, R.layout.fragment_pay_detail);
        ButterKnife.bind(this, rootView);
        // Only for param 0, writes false under "red_wallet_detail" through PrefUtils.
        if(paramValue == 0){
            PrefUtils.saveRedFlagAndPost(context, "red_wallet_detail", false, "WALLET_INCOME");
        }
        srv_pay_detail_data.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PayDetailAdapter(context);//适配器

        srv_pay_detail_data.setAdapter(adapter);//设置适配器
        //监听 加载更多
        srv_pay_detail_data.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                presenter3.loadBills(pageNo, paramValue);
            }

            @Override
            public void onLoadMore() {
                // For example, after the first load pageNo is 1; one load-more makes it 2, so the
                // reply is appended instead of replacing the list.
                pageNo++;
                presenter3.loadBills(pageNo, paramValue);
            }
        });
        return rootView;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * Page 1 replaces the adapter contents, and any later page is added to the end of the existing
     * data.
     */
    public void showDetails(RecordListResult resultsBean) {
        //model更新UI
        if (pageNo == 1){
            adapter.setData(resultsBean.getList());
        }else{
            adapter.addAll(resultsBean.getList());
        }
        // The null check covers a reply that arrives after unbind has cleared the bound views.
        if(ll_no_data_match != null){
            ll_no_data_match.setVisibility(View.GONE);
        }
    }
}
