/*
 * Shows a pull-to-refresh, load-more grid of user items for one page type. Pages are requested
 * through SecretLivePresenter, and the results come back through the SecretLiveListView callbacks
 * in this class. The refresh and load-more listeners, retry, showSecretLiveList and onError all
 * share pageNo, and onError steps it back after a failed load-more. For type-two users, the top of
 * the list holds one header that follows the stored video auth state: a state button while the
 * state is not 2, and otherwise an optional tip built from the stored live-sign text. Bus events
 * about signing, auth messages, announcements and busy video chats trigger reloads or header
 * rebuilds.
 */
package com.fenlezo.siye.modules.secretlive.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseFragment;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.secretlive.adapter.SecretLiveItemAdapter;
import com.fenlezo.siye.modules.secretlive.contract.SecretLiveListView;
import com.fenlezo.siye.modules.secretlive.model.BottomBannerResponse;
import com.fenlezo.siye.modules.secretlive.model.UserListResponse;
import com.fenlezo.siye.modules.secretlive.presenter.SecretLivePresenter;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.other_type.eventbus_class.ImToMainEvent;
import com.fenlezo.siye.other_type.eventbus_class.SecretLiveAnnouncementEvent;
import com.fenlezo.siye.other_type.eventbus_class.VideoChatBusyEvent;
import com.fenlezo.siye.other_type.helps_class.SpaceItemDecoration;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.widge.MyGradientRoundButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecretLivePagerFragment extends BaseFragment implements SecretLiveListView {

    /**
     * Both views are assigned by SecretLivePagerFragment_ViewBinding when ButterKnife.bind runs in
     * createRealView.
     */
    @BindView(R.id.ll_no_data_match) LinearLayout llNoDataMatch;
    @BindView(R.id.rl_secret_live) SwipeRefRecyclerView rvSecretLive;

    /**
     * Created in createRealView, so the methods that use it without a null check assume the real
     * view has been built.
     */
    private SecretLiveItemAdapter adapter;
    private MyGradientRoundButton stateButton;
    /**
     * Each header view is null while it is not in the adapter. addStateHeader, removeStateHeader
     * and updateNoPassTip use that null check so they never add the same header twice.
     */
    private View redMessageView, noPassTipView, headerView;
    /**
     * One-based page of the latest request. Refresh sets it back to 1, load-more raises it by one,
     * and onError lowers it only while it is above 1.
     */
    private int pageNo = 1;
    private int pageType;
    /**
     * Static, so the one-second throttle in checkRefreshInterval is shared by every instance of
     * this fragment rather than kept per page.
     */
    private static long lastRequestTime;

    private View.OnClickListener headClickListener = v -> {
        Navigator.startVideoAuthActivity(activity);
    };

    @Override
    public SecretLivePresenter createPresenter() {
        return new SecretLivePresenter();
    }

    @Override
    public SecretLiveListView createView() {
        return this;
    }

    /**
     * The page type is stored under "param2", and lazyLoad reads it back under the same key.
     */
    public static SecretLivePagerFragment newInstance(int pageType) {
        SecretLivePagerFragment fragment = new SecretLivePagerFragment();
        Bundle args = new Bundle();
        args.putInt("param2", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        setHeadVisible(false);
        if (getArguments() != null) {
            // Without arguments, pageType keeps its default of 0.
            pageType = getArguments().getInt("param2");
        }
        EventBus.getDefault().register(this);
        ((SecretLivePresenter) getPresenter()).loadLiveList(pageNo, pageType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment may be destroyed before lazyLoad ever registered it, so unregister only
        // when registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void retry() {
        ((SecretLivePresenter) getPresenter()).loadLiveList(pageNo, pageType);
    }

    @Override
    protected View createRealView() {
        View root = ViewUtils.inflateLayout(activity, R.layout.fragment_secret_live_pager);
        ButterKnife.bind(this, root);
        // createRealView reads pageType, so its value at this point decides the grid. For example,
        // pageType 2 gives three columns, the three-item layout and carousel mode, while pageType
        // 0 gives two columns and the two-item layout.
        int spanCount;
        if (pageType == 0) {
            spanCount = 2;
        } else {
            spanCount = 3;
        }

        // Labels are shown only to type-one users, and only on page type 1.
        boolean isShowLabel = UserPrefs.isUserTypeOne() && pageType == 1;
        boolean isCarousel = pageType == 2;
        boolean isThree = spanCount == 3;
        rvSecretLive.setLayoutManager(new GridLayoutManager(activity, spanCount));
        int layoutResId = isThree ? R.layout.item_secret_live_three : R.layout.item_secret_live_two_update;
        adapter = new SecretLiveItemAdapter(activity, spanCount, (SecretLivePresenter) getPresenter(), isShowLabel, isCarousel, layoutResId);
        // Must run after the adapter exists, because it may add header views to it.
        initPresenter();
        rvSecretLive.setAdapter(adapter);
        rvSecretLive.getRecyclerView().setHasFixedSize(true);
        // Spacing of 8 dp between items, sized for the chosen span count.
        rvSecretLive.getRecyclerView().addItemDecoration(new SpaceItemDecoration(ViewUtils.dpToPx(activity, 8), activity, spanCount));
        rvSecretLive.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes showSecretLiveList replace the list instead of
                // appending to it.
                pageNo = 1;
                ((SecretLivePresenter) getPresenter()).loadLiveList(pageNo, pageType);
            }

            @Override
            public void onLoadMore() {
                pageNo += 1;
                ((SecretLivePresenter) getPresenter()).loadLiveList(pageNo, pageType);
            }
        });
        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSignEvent(ImToMainEvent event) {
        if (event == null) return;
        switch (event.getImType()) {
            case "LIVE_SIGN_SUCCEED":
            case "LIVE_SIGN_FAIL":
                ((SecretLivePresenter) getPresenter()).loadTopSign();
                break;
        }
    }

    /**
     * Accepts a call, and moves the stamp forward, only when more than 1000 ms have passed since
     * the last accepted call. For example, after a call accepted at t=5000, a call at 5800 is
     * rejected without moving the stamp, and a call at 6001 is accepted.
     */
    private boolean checkRefreshInterval() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastRequestTime > 1000) {
            lastRequestTime = nowTime;
            return true;
        } else {
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVideoChatBusyEvent(VideoChatBusyEvent event) {
        if (event == null) return;
        if (event.getFrom_type() == 3) {
            if (checkRefreshInterval()) {
                ((SecretLivePresenter) getPresenter()).getRecommendUser(activity, event.getToUserId(), -1, event.getFrom_type());
            }
        }
    }

    /**
     * The choice between replace and append depends on pageNo when the result arrives, not when it
     * was requested. Either way, the empty-state view is hidden afterwards.
     */
    public void showSecretLiveList(UserListResponse response) {
        if (pageNo == 1) {
            ArrayList<UserListResponse.UserItem> list = response.getList();
            adapter.setNewData(list);
        } else {
            adapter.addData(response.getList());
        }
        if (llNoDataMatch != null) llNoDataMatch.setVisibility(View.GONE);
    }

    @Override
    public void onDataResult(UserListResponse response) {
        showSecretLiveList(response);
    }

    @Override
    public void onError() {
        // Undoes the load-more increment so that the next load-more asks for the failed page
        // again. Page 1 is never taken below 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onLoadFinish(boolean noMore) {
        if (rvSecretLive != null) {
            rvSecretLive.updateLoadState(noMore);
            if (!noMore) {
                if (getCount() > 0) {
                    rvSecretLive.setFootVisible(true);
                    if (llNoDataMatch != null) llNoDataMatch.setVisibility(View.GONE);
                } else {
                    rvSecretLive.setFootVisible(false);
                }
            }
        }
    }

    @Override
    public void showLiveInfo(BottomBannerResponse.BottomBanner info) {

    }

    @Override
    public void showLiveList(ArrayList<UserListResponse.UserItem> liveList) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getCount() {
        // Returns 0 when the adapter has not been created or its list is empty.
        return adapter != null && SystemUtils.isNotEmptyList(adapter.getData()) ? adapter.getData().size() : 0;
    }

    @Override
    public void noDate() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        llNoDataMatch.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the header rows, and only for type-two users. It is reached from createRealView,
     * showResume and auth message events, so it must cope with headers that are already present:
     * state 2 removes the state header and then shows the tip if one is stored, while any other
     * state shows the state header.
     */
    public void initPresenter() {
        if (UserPrefs.isUserTypeTwo()) {
            LogUtils.log(UserPrefs.getVideoAuthState(activity) + "/");
            if (UserPrefs.getVideoAuthState(activity) != 2) {
                addStateHeader();
            } else {
                if (headerView != null) {
                    adapter.removeHeaderView(headerView);
                    adapter.notifyDataSetChanged();
                    headerView = null;
                }
                updateNoPassTip();
            }
        }
    }

    //更新状态
    private void addStateHeader() {
        // Removing the tip first keeps at most one of the two headers in the list. An existing
        // state header is reused, and only its texts are refreshed.
        removeStateHeader();
        if (headerView == null) {
            headerView = ViewUtils.inflateLayoutWithParent(activity, R.layout.item_secret_live_head, rvSecretLive);
            stateButton = (MyGradientRoundButton) headerView.findViewById(R.id.rb_state);
            redMessageView = headerView.findViewById(R.id.tv_red_message);
            stateButton.setOnClickListener(headClickListener);
            adapter.addHeaderView(headerView);
            adapter.notifyDataSetChanged();
        }
        updateStateButton();
    }

    //移除未通过提示头部
    private void removeStateHeader() {
        if (noPassTipView != null) {
            adapter.removeHeaderView(noPassTipView);
            adapter.notifyDataSetChanged();
            noPassTipView = null;
        }
    }

    //有提示内容则显示头部
    private void updateNoPassTip() {
        // Empty or missing stored content removes the tip header. A tip that is already shown
        // keeps its old text, because it is built only when noPassTipView is null.
        if (!TextUtils.isEmpty(UserPrefs.getLiveSignShowContent(activity))) {
            if (noPassTipView == null) {
                noPassTipView = ViewUtils.inflateLayoutWithParent(activity, R.layout.layout_tv_no_pass_tip, rvSecretLive);
                TextView tvNoPassInfo = (TextView) noPassTipView.findViewById(R.id.tv_no_pass_info);
                tvNoPassInfo.setText(UserPrefs.getLiveSignShowContent(activity));
                tvNoPassInfo.setOnClickListener(v -> {
                    // A tap opens the announcement screen with the stored sign's content, but only
                    // when a sign is stored.
                    if (UserPrefs.getLiveSign() != null) {
                        Navigator.startSecretLiveAnnouncementActivity(activity, UserPrefs.getLiveSign().getContent());
                    }
                });
                tvNoPassInfo.setVisibility(View.VISIBLE);
                adapter.addHeaderView(noPassTipView);
                adapter.notifyDataSetChanged();
            }
        } else {
            removeStateHeader();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnouncementEvent(SecretLiveAnnouncementEvent event) {
        if (event == null) return;
        if (noPassTipView != null) {
            ((SecretLivePresenter) getPresenter()).loadTopSign();
        }
    }

    @Override
    public void showResume(Resume.LiveSign liveSign) {
        UserPrefs.saveLiveSign(activity, liveSign);
        initPresenter();
    }

    private void updateStateButton() {
        updateRedMessage();
        if (stateButton != null) {
            // States 0 and 3 show the "ident" text and state 1 shows "checking". Any other value
            // leaves the button text unchanged.
            switch (UserPrefs.getVideoAuthState(activity)) {
                case 0:
                case 3:
                    stateButton.setText(getString(R.string.ident));
                    break;
                case 1:
                    stateButton.setText(getString(R.string.checking));
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageType msgType) {
        if (msgType == null) {
            return;
        }
        switch (msgType.getType()) {
            case "AUTH_VIDEO_REJECT":
            case "VIDEO_PASS":
                initPresenter();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Resume.VideoInfo videoInfo) {
        // State 1 switches the button to "checking" without rebuilding the headers.
        if (videoInfo != null && videoInfo.getState() == 1) {
            if (stateButton != null) {
                stateButton.setText(getString(R.string.checking));
            }
        }
    }

    private void updateRedMessage() {
        if (redMessageView != null) {
            // The red dot is visible while the "red_video_state" flag is set in prefs.
            redMessageView.setVisibility(PrefUtils.isRedFlagSet(activity, "red_video_state") ? View.VISIBLE : View.GONE);
        }
    }

}
