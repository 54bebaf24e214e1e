/*
 * Shows a single-column list that ManShowPresenter loads in one request, plus a greet button.
 * lazyLoad stores the context and starts the load. createRealView inflates with that context,
 * binds views, wires tap-to-top and pull-to-refresh, and shows the greet button only when
 * UserPrefs.getGreetShow() returns 1. Results arrive through onDataResult and showData. loadData
 * stops the refresh indicator and hides the loading footer.
 */
package com.fenlezo.siye.modules.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseFragment;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.a.ManShowPresenter;
import com.fenlezo.siye.modules.main.adapter.HomeManAdapter;
import com.fenlezo.siye.modules.main.view.ManShowListView;
import com.fenlezo.siye.modules.main.bean.HomeManShowListResult;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.SystemUtils;

public class HomeManFragment extends BaseFragment implements ManShowListView {
    @BindView(R.id.srrv_home_man_data)
    SwipeRefRecyclerView srrvHomeManData;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.v_top)
    View v_top;

    @BindView(R.id.rb_greet)
    TextView rbGreet;

    private HomeManAdapter adapter;
    private Context context;

    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public BaseView createView() {
        return asListView();
    }

    @Override
    public void onDataResult(HomeManShowListResult data) {
        showData(data);
    }

    public static HomeManFragment newInstance(String param) {
        HomeManFragment fragment = new HomeManFragment();
        Bundle args = new Bundle();
        args.putString("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Context must be set here before createRealView inflates with it.
     */
    @Override
    protected void lazyLoad() {
        this.context = getActivity();
        setHeadVisible(false);
        ((ManShowPresenter) getPresenter()).loadManShowList();
    }

    @Override
    public void retry() {
        if (getPresenter() != null)
            ((ManShowPresenter) getPresenter()).loadManShowList();
    }

    @Override
    protected View createRealView() {
        View view = ViewUtils.inflateLayout(context, R.layout.fragment_home_man);
        ButterKnife.bind(this, view);
        tvTitle.setText(R.string.home);
        // Tapping the top bar scrolls the list back to its first item.
        v_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.scrollToTop(srrvHomeManData);
            }
        });
        if (UserPrefs.getGreetShow() == 1) {
            rbGreet.setVisibility(View.VISIBLE);
        } else {
            rbGreet.setVisibility(View.GONE);
        }
        srrvHomeManData.setLayoutManager(new LinearLayoutManager(context));
        srrvHomeManData.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            // Refresh reloads the whole list, because this screen has no page number.
            @Override
            public void onRefresh() {
                ((ManShowPresenter) getPresenter()).loadManShowList();
            }

            @Override
            public void onLoadMore() {

            }
        });
        return view;
    }

    public ManShowPresenter initPresenter() {
        return new ManShowPresenter();
    }

    public ManShowListView asListView() {
        return this;
    }

    /**
     * The adapter is made on the first result and reused afterwards. A null list keeps the
     * previous data. The adapter is set on the list on every call.
     */
    public void showData(HomeManShowListResult homeManShowListResult) {
        showRealView();
        if (adapter == null) {
            adapter = new HomeManAdapter(context);
        }
        if (homeManShowListResult.getList() != null) {
            adapter.setData(homeManShowListResult.getList());
        }
        srrvHomeManData.setAdapter(adapter);
    }

    /**
     * The null check covers calls that arrive before the views are bound.
     */
    @Override
    public void loadData() {
        if (srrvHomeManData != null) {
            srrvHomeManData.stopRefresh();
            srrvHomeManData.setFooterLoadingVisible(false);
        }
    }

    /**
     * Returns the item count, or 0 before any data has arrived.
     */
    @Override
    public int getPageIndex() {
        return adapter == null || adapter.getData() == null ? 0 : adapter.getData().size();
    }


    /**
     * Inside SystemUtils.isWithinTimeWindow only a toast is shown. Otherwise the button is
     * disabled to block repeat taps and then passed to getGreetTerm.
     */
    @OnClick(R.id.rb_greet)
    public void onViewClicked() {
        if (SystemUtils.isWithinTimeWindow(context)) {
            toast(R.string.forbid_words_toast);
        } else {
            rbGreet.setEnabled(false);
            ((ManShowPresenter) getPresenter()).getGreetTerm(rbGreet);
        }
    }
}
