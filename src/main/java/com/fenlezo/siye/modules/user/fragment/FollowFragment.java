/*
 * Shows a paged follow list in a swipe-refresh list, and the "param" argument chooses which list.
 * lazyLoad builds a FollowPresenter, keeps it in presenter2 and requests page 1. Results come back
 * through the FollowListView callbacks: showResult replaces or appends rows, loadFinish sets the
 * footer, loadError steps the page back and onNodata toggles the empty panel. removeFollow and
 * delFollowRecord drop single rows and then re-check for an empty list. A CancelFollowEvent from
 * EventBus removes the matching user as soon as it arrives.
 */
package com.fenlezo.siye.modules.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.fenlezo.siye.modules.user.adapter.FollowAdapter;
import com.fenlezo.siye.modules.user.bean.FollowResult;
import com.fenlezo.siye.modules.user.presenter.FollowPresenter;
import com.fenlezo.siye.modules.user.view.FollowListView;
import com.fenlezo.siye.other_type.eventbus_class.CancelFollowEvent;
import com.fenlezo.siye.utils.PrefUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFragment extends BaseFragment implements FollowListView {
    @BindView(R.id.srv_follow_data)
    SwipeRefRecyclerView srv_follow_data;
    @BindView(R.id.ll_no_data_match)
    LinearLayout ll_no_data_match;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * The base class gets a presenter here, but every load below goes through presenter2 from
     * lazyLoad, not this instance.
     */
    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public BaseView createView() {
        return getPresenterView();
    }

    @Override
    public void onDataResult(FollowResult o) {
        showResult(o);
    }

    public static FollowFragment newInstance(int param){
        hideHead();
        FollowFragment fragment =new FollowFragment();
        Bundle args=new Bundle();
        args.putInt("param",param);
        fragment.setArguments(args);
        return fragment;
    }
    private FollowAdapter adapter;
    private int page = 1;
    /**
     * The activity captured in lazyLoad, used to inflate views and build the adapter.
     */
    private Context context;
    /**
     * Serves every load and is handed to the adapter. It stays null until lazyLoad runs, which is
     * why retry checks it.
     */
    private FollowPresenter presenter2;
    private int followType;
    private boolean headerAdded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so removeFollowEvent can receive events while the
        // fragment is not visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeFollowEvent(CancelFollowEvent event){
        // Ignores user ids that aren't positive and events that arrive before the adapter exists.
        // Unlike removeFollow, this path does not re-check whether the list is now empty.
        if(event!=null&&event.getTo_user_id()>0&&adapter!=null){
            adapter.removeByUserId(event.getTo_user_id());
        }
    }

    @Override
    protected void lazyLoad() {
        context= getActivity();
        presenter2= new FollowPresenter<FollowListView>(this);
        followType = getArguments().getInt("param");
        presenter2.loadFollowList(page, followType);
    }

    @Override
    public void retry() {
        if (presenter2 != null) {
            presenter2.loadFollowList(page, followType);
        }
    }

    @Override
    protected View createRealView() {
        View view = ViewUtils.inflateLayout(context, R.layout.fragment_follow);
        ButterKnife.bind(this, view);
        // Only type 2 clears a red-dot flag here.
        if (followType == 2) {
            PrefUtils.saveRedFlagAndPost(context, "red_follow", false, "FOLLOW_LIST_2");
        }
        srv_follow_data.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FollowAdapter(context, followType, presenter2);
        srv_follow_data.setAdapter(adapter);
        srv_follow_data.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so showResult replaces the rows.
                page = 1;
                presenter2.loadFollowList(page, followType);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so showResult appends; loadError can undo it.
                page ++;
                presenter2.loadFollowList(page, followType);
            }
        });
        return view;
    }

    public FollowPresenter<FollowListView> initPresenter() {
        return new FollowPresenter<FollowListView>(this);
    }

    public FollowListView getPresenterView() {
        return this;
    }

    public void showResult(FollowResult result) {
        // Page 1 replaces the rows and later pages append to them.
        if (page == 1) {
            adapter.setData(result.getList());
            // The tip header is considered once, on the first non-empty first page. headerAdded is
            // set even when no header is added.
            if(adapter.getDataCount()>0 && !headerAdded){
                headerAdded=true;
                if(followType==2&&!TextUtils.isEmpty(result.getMsg())){
                    View view = ViewUtils.inflateLayout(context, R.layout.layout_tv_m_72_head_no_vip_tip);
                    TextView tv_vip_tip = (TextView)view.findViewById(R.id.tv_vip_tip);
                    tv_vip_tip.setText(result.getMsg());
                    adapter.addHeader(view);
                }
            }
        } else {
            adapter.addAll(result.getList());
        }
        if (ll_no_data_match != null) {
            ll_no_data_match.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadFinish(boolean loading) {
        if (srv_follow_data != null) {
            srv_follow_data.updateLoadState(loading);
            if (!loading) {
                // The footer appears only above 7 rows: 8 rows show it, 7 hide it.
                if (adapter.getDataCount() > 7) {
                    srv_follow_data.setFootVisible(true);
                } else {
                    srv_follow_data.setFootVisible(false);
                }
            }
        }
    }

    @Override
    public void loadError() {
        // Undoes the load-more step: page 3 falls back to 2, so the next load-more asks for 3
        // again. Page 1 stays 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onNodata() {
        if (ll_no_data_match != null) {
            if (isListEmpty()) {
                // Types 1 and 2 get their own empty text. Other types keep the layout's text.
                switch (followType) {
                    case 1:
                        tv_no_data.setText(R.string.me_follow_who_no_data);
                        break;
                    case 2:
                        tv_no_data.setText(R.string.who_follow_me_no_data);
                        break;
                }

                ll_no_data_match.setVisibility(View.VISIBLE);
            } else {
                ll_no_data_match.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void removeFollow(int userId) {
        // Removes the user's row, then shows the empty panel if that was the last row.
        adapter.removeByUserId(userId);
        onNodata();
    }

    @Override
    public void delFollowRecord(int followId) {
        // Same as removeFollow, but the row is matched by follow record id.
        adapter.removeByFollowId(followId);
        onNodata();
    }

    @Override
    public void clearAdapter() {
        if (adapter != null) {
            // The cast picks the ArrayList overload of setData for the null argument.
            adapter.setData((ArrayList) null);
        }
    }

    private boolean isListEmpty() {
        // Returns false before the adapter exists, so onNodata leaves the empty panel hidden until
        // then.
        return adapter != null && adapter.getDataCount() == 0;
    }
}
