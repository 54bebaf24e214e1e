/*
 * Shows one paged list of users in a swipe-refresh list, and the int passed to newInstance chooses
 * which list. lazyLoad reads that kind and asks ResumeFollowPresenter for page 1. The presenter
 * answers through the StateView callbacks: onDataResult replaces or appends rows, setLoading sets
 * the footer, initPresenter steps the page back, and showLoading toggles the empty panel.
 * Pull-to-refresh resets page to 1 and load-more raises it. A CancelFollowEvent received over
 * EventBus is stored and applied on the next onResume.
 */
package com.fenlezo.siye.modules.user.fragment;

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
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.adapter.ChumFollowFansAdapter;
import com.fenlezo.siye.modules.user.bean.CloseFriendPage;
import com.fenlezo.siye.modules.user.presenter.ResumeFollowPresenter;
import com.fenlezo.siye.modules.user.view.StateView;
import com.fenlezo.siye.other_type.eventbus_class.CancelFollowEvent;
import com.fenlezo.siye.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChumFollowFansFragment extends BaseFragment implements StateView {
    @BindView(R.id.srv_follow_data)
    SwipeRefRecyclerView srv_follow_data;
    @BindView(R.id.ll_no_data_match)
    LinearLayout ll_no_data_match;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private ChumFollowFansAdapter adapter;
    /**
     * A 1-based page number: reset to 1 on refresh, raised on load-more, and lowered by
     * initPresenter.
     */
    private int page = 1;
    /**
     * The list kind from the "param" argument. Kinds 0, 2 and 3 clear a red-dot flag in
     * createRealView; 1, 2 and 3 pick the empty-list text; 1 alone drops cancelled users in
     * onResume; 2 alone can get a tip header.
     */
    private int followType;
    /**
     * Stops the tip header from being added more than once across refreshes.
     */
    private boolean headerAdded;

    /**
     * The base class wires the presenter and view from these two methods. Loads later fetch the
     * presenter with getPresenter and cast it to ResumeFollowPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public BaseView createView() {
        return getPresenterView();
    }

    @Override
    public void onDataResult(CloseFriendPage o) {
        showResult(o);
    }

    public static ChumFollowFansFragment newInstance(int param){
        ChumFollowFansFragment fragment =new ChumFollowFansFragment();
        Bundle args=new Bundle();
        // The key "param" must match the one read in lazyLoad.
        args.putInt("param",param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        activity = getActivity();
        // followType is read here and is then used by createRealView, the refresh listener and the
        // result handlers.
        followType = getArguments().getInt("param");
        ((ResumeFollowPresenter) getPresenter()).loadFollowList(page, followType);
    }

    public ResumeFollowPresenter newPresenter() {
        return new ResumeFollowPresenter();
    }

    public StateView getPresenterView() {
        return this;
    }

    @Override
    protected View createRealView() {
        View view = ViewUtils.inflateLayout(activity, R.layout.fragment_follow);
        hideHead();
        ButterKnife.bind(this, view);
        // Clears the red-dot flag for the list being opened. Type 1 has no flag to clear.
        switch (followType) {
            case 0:
                PrefUtils.saveRedFlagAndPost(activity, "red_close_friend", false, "CLOSE_FRIEND");
                break;
            case 2:
                PrefUtils.saveRedFlagAndPost(activity, "red_follow", false, "FOLLOW_LIST_2");
                break;
            case 3:
                PrefUtils.saveRedFlagAndPost(activity, "red_visitors", false, "visitors");
                break;
        }
        adapter = new ChumFollowFansAdapter(activity, followType, (ResumeFollowPresenter) getPresenter());
        srv_follow_data.setLayoutManager(new LinearLayoutManager(activity));
        srv_follow_data.setAdapter(adapter);
        srv_follow_data.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1, so showResult replaces the rows instead of
                // appending.
                page = 1;
                ((ResumeFollowPresenter) getPresenter()).loadFollowList(page, followType);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so showResult appends the new rows.
                // initPresenter can step it back again.
                page ++;
                ((ResumeFollowPresenter) getPresenter()).loadFollowList(page, followType);
            }
        });
        return view;
    }

    /**
     * The last cancel event seen. It is only acted on in onResume and is not cleared afterwards.
     */
    private CancelFollowEvent cancelEvent;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowFansEvent(CancelFollowEvent cancelEvent) {
        if (cancelEvent != null) {
            this.cancelEvent = cancelEvent;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the type-1 list drops a cancelled user. The loop stops at the first row whose
        // resume user id equals to_user_id, so at most one row goes per resume.
        if (null != adapter && null != cancelEvent && cancelEvent.isCancelFollow() && followType == 1) {
            for (int i = 0; i < adapter.getData().size(); i++) {

                if(adapter.getData().get(i).getResume().getUserId()==cancelEvent.getTo_user_id()){
                    adapter.getData().remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    @Subscribe
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so onFollowFansEvent can still receive events while
        // the fragment is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showResult(CloseFriendPage result) {
        // Page 1 replaces the adapter's rows and later pages append. For example, after load-more
        // moves to page 2, result.getList() is added after the existing rows.
        if (page == 1) {
            LogUtils.log(result.getList().size()+"/");
            adapter.setNewData(result.getList());
            // The header is considered only once, on the first non-empty first page. Even when the
            // type isn't 2 or the message is empty, headerAdded becomes true, so no later refresh
            // adds the tip.
            if(adapter.getData().size()>0 && !headerAdded){
                headerAdded=true;
                if(followType==2&&!TextUtils.isEmpty(result.getMsg())){
                    View view = ViewUtils.inflateLayout(activity, R.layout.layout_tv_m_72_head_no_vip_tip);
                    TextView tv_vip_tip = (TextView)view.findViewById(R.id.tv_vip_tip);
                    tv_vip_tip.setText(result.getMsg());
                    adapter.addHeaderView(view);
                }
            }
        } else {
            adapter.addData(result.getList());
        }
        LogUtils.log(adapter.getData().size()+"/");
        // Every result hides the empty panel. showLoading shows it again if the list turns out to
        // be empty.
        if (ll_no_data_match != null) {
            ll_no_data_match.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (srv_follow_data != null) {
            srv_follow_data.updateLoadState(loading);
            if (!loading) {
                // The footer appears only when more than 7 rows are loaded: 8 rows show it, 7 hide
                // it.
                if (adapter.getData().size() > 7) {
                    srv_follow_data.setFootVisible(true);
                } else {
                    srv_follow_data.setFootVisible(false);
                }
            }
        }
    }

    @Override
    public void initPresenter() {
        // Steps back one page so the next load-more asks for the same page again. For example,
        // page 3 drops to 2 and load-more then requests 3. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showLoading() {
        if (ll_no_data_match != null) {
            // Each type gets its own empty text. Type 0 keeps whatever text the layout already
            // holds.
            if (isListEmpty()) {
                switch (followType) {
                    case 1:
                        tv_no_data.setText(R.string.me_follow_who_no_data);
                        break;
                    case 2:
                        tv_no_data.setText(R.string.who_follow_me_no_data);
                        break;
                    case 3:
                        tv_no_data.setText(R.string.visitors_no_data);
                        break;
                }

                ll_no_data_match.setVisibility(View.VISIBLE);
            } else {
                ll_no_data_match.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideLoading() {
        // hideLoading and setEmpty both clear the adapter's selection, then re-check whether the
        // empty panel should show.
        adapter.removeSelected();
        showLoading();
    }

    @Override
    public void setEmpty(boolean val) {
        adapter.removeSelected();
        showLoading();
    }

    private boolean isListEmpty() {
        // Returns false while no adapter exists, so the empty panel stays hidden until
        // createRealView has run.
        return adapter != null && adapter.getData().size() == 0;
    }

    @Override
    public void retry() {
        // Reloads the current page without changing the page number.
        if (getPresenter() != null) {
            ((ResumeFollowPresenter) getPresenter()).loadFollowList(page, followType);
        }
    }
}
