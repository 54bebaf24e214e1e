/*
 * Shows one of two paged gift lists in a swipe-to-refresh recycler view, with the list chosen by
 * the int type passed to newInstance. lazyLoad reads the type and asks the GiftListPresenter for
 * the current page. Results come back through onDataResult, finishLoading, revertPage and
 * showEmptyView. The page field is shared by every path: refresh sets it to 1 so showList replaces
 * the adapter data, load-more raises it so showList appends, and revertPage steps it back.
 */
package com.fenlezo.siye.modules.gift.fragment;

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
import com.fenlezo.siye.modules.gift.adapter.GiftListAdapter;
import com.fenlezo.siye.modules.gift.bean.GiftListResult;
import com.fenlezo.siye.modules.gift.view.GiftListView;
import com.fenlezo.siye.modules.gift.presenter.GiftListPresenter;
import com.fenlezo.siye.utils.PrefUtils;

public class GiftListFragment extends BaseFragment implements GiftListView {

    @BindView(R.id.srv_left_right_slide_data)
    SwipeRefRecyclerView srvData;

    @BindView(R.id.ll_no_data_match)
    LinearLayout ll_no_data_match;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private Context context;
    /**
     * Page to request next from the presenter. It starts at 1 in the constructor, and showList
     * also checks it to choose between replacing and appending.
     */
    private int page;
    private int type;    // 0.获赠列表, 1.赠出列表
    private GiftListAdapter adapter;

    public GiftListFragment() {page = 1; }

    public static GiftListFragment newInstance(int type){
        hideHead();
        GiftListFragment fragment = new GiftListFragment();
        Bundle args = new Bundle();
        // lazyLoad reads the type back under this same "param" key.
        args.putInt("param", type);
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public BasePresenter createPresenter() { return initPresenter(); }

    @Override
    public BaseView createView() { return getGiftListView(); }

    /**
     * Sets context and type before the first load; createRealView and showEmptyView both read
     * these fields.
     */
    @Override
    protected void lazyLoad() {
        context = getActivity();
        type = getArguments().getInt("param");
        ((GiftListPresenter) getPresenter()).loadGifts(page, type);
    }

    /**
     * Re-requests the current page and type without changing page.
     */
    @Override
    public void retry() {
        ((GiftListPresenter) getPresenter()).loadGifts(page, type);
    }

    /**
     * Inflates the list layout, binds the views and wires refresh and load-more, using the context
     * and type set in lazyLoad.
     */
    @Override
    protected View createRealView() {
        View view = ViewUtils.inflateLayout(context, R.layout.fragment_left_right_slide_list);
        ButterKnife.bind(this, view);
        // Only the type 0 list writes the "red_gift_list" flag as false under "GIFT_LIST_0".
        if(type == 0){
            PrefUtils.saveRedFlagAndPost(context, "red_gift_list", false, "GIFT_LIST_0");
        }
        srvData.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GiftListAdapter(context, (GiftListPresenter) getPresenter(), type);
        srvData.setAdapter(adapter);
        srvData.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes showList replace the adapter contents instead of appending.
                page = 1;
                ((GiftListPresenter) getPresenter()).loadGifts(page, type);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the presenter fetches the following page and
                // showList appends; revertPage can step it back.
                page++;
                ((GiftListPresenter) getPresenter()).loadGifts(page, type);
            }
        });
        return view;
    }

    public GiftListPresenter initPresenter(){
        return new GiftListPresenter();
    }

    public GiftListView getGiftListView(){
        return this;
    }

    /**
     * Page 1 replaces the list and any later page appends; for example, after two load-mores page
     * is 3 and the result is added to the end. The empty panel is hidden whenever a result
     * arrives, and the null check covers the time after unbind has cleared the bound views.
     */
    public void showList(GiftListResult result) {
        if(page == 1){
            adapter.setData(result.getList());
        }else{
            adapter.addAll(result.getList());
        }
        if(ll_no_data_match != null){
            ll_no_data_match.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoading(boolean hasNext) {
        // srvData is null once the bindings are cleared, so a late call then does nothing.
        if(srvData != null){
            srvData.updateLoadState(hasNext);
            // The footer shows only when the adapter holds more than 7 items: 8 items show it, 7
            // hide it.
            final int min = 7;
            if(adapter.getDataCount() > min){
                srvData.setFootVisible(true);
            }else{
                srvData.setFootVisible(false);
            }
        }
    }

    @Override
    public void revertPage() {
        // Steps the page back by one, the counterpart of onLoadMore's increment, and never below
        // 1: 3 becomes 2, while 1 stays 1.
        if(page > 1){
            page--;
        }
    }

    @Override
    public void showEmptyView() {
        if(ll_no_data_match != null){
            // An empty adapter shows a type-specific message. A type other than 0 or 1 keeps the
            // current text but still shows the panel.
            if(isListEmpty()){
                switch(type){
                    case 0:
                        tv_no_data.setText(R.string.obtain_gift_no_data);
                        break;
                    case 1:
                        tv_no_data.setText(R.string.send_out_gift_no_data);
                        break;
                }
                ll_no_data_match.setVisibility(View.VISIBLE);
            }else{
                ll_no_data_match.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateItem(GiftListResult.ListBean bean) {
        // removeGift drops the bean from the adapter; nothing happens until createRealView has
        // built the adapter.
        if(adapter != null){
            adapter.removeGift(bean);
            // Re-checks the empty state after the deleted gift is removed.
            showEmptyView();
        }
    }

    @Override
    public void onDataResult(GiftListResult result) {
        showList(result);
    }

    /**
     * Reports false when there is no adapter yet, so showEmptyView then hides the panel instead of
     * showing it.
     */
    private boolean isListEmpty(){
        return (adapter != null && adapter.getDataCount() == 0);
    }
}
