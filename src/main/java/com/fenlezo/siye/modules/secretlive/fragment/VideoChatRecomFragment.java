/*
 * Shows a paged, pull-to-refresh list of recommended users and, for one user type, a header banner
 * and a notice built from stored sign data. Loading starts with a banner-image request, and
 * hideLoading issues the list request for the current page. Results arrive through onDataResult
 * into onListLoaded, which replaces the data on page 1 and appends it on later pages. pageNo is
 * the shared cursor: refresh resets it to 1, load-more increments it, and onError steps it back.
 * EventBus events, registered between onCreate and onDestroy, either refresh the notice or ask the
 * presenter to reload sign data.
 */
package com.fenlezo.siye.modules.secretlive.fragment;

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
import com.fenlezo.lib.widge.ProportionImageView;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.secretlive.adapter.VideoChatRecomItemAdapter;
import com.fenlezo.siye.modules.secretlive.contract.SecretLiveListView;
import com.fenlezo.siye.modules.secretlive.model.BottomBannerResponse;
import com.fenlezo.siye.modules.secretlive.model.UserListResponse;
import com.fenlezo.siye.modules.secretlive.presenter.SecretLivePresenter;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.other_type.eventbus_class.ImToMainEvent;
import com.fenlezo.siye.other_type.eventbus_class.SecretLiveAnnouncementEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoChatRecomFragment extends BaseFragment implements SecretLiveListView {

    @BindView(R.id.ll_no_data_match)
    LinearLayout llNoDataMatch;
    @BindView(R.id.rl_secret_live)
    SwipeRefRecyclerView rvSecretLive;
    private VideoChatRecomItemAdapter adapter;
    /**
     * Both views are inflated lazily and kept, so the header and the footer are each built at most
     * once for this object.
     */
    private View bottomView, bannerView;

    private String explainText, bannerImageUrl;
    /**
     * pageNo is the page last requested and starts at 1. genderFilter is sent with every list
     * request and is set in lazyLoad; the value 0 also enables the header banner in onListLoaded.
     */
    private int pageNo = 1, genderFilter;
    private TextView noPassInfoView;
    /**
     * Records whether bottomView has been attached to the adapter, so updateFooter attaches it
     * only once even though it runs after every final page.
     */
    private boolean footerAdded;

    public static VideoChatRecomFragment newInstance() {
        return new VideoChatRecomFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the @Subscribe methods below receive events
        // from creation until destruction, delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void lazyLoad() {
        setHeadVisible(false);
        // Users for whom isUserTypeTwo holds get filter 0, which also turns on the header banner;
        // every other user gets 1. The list itself is not requested here; that request is made in
        // hideLoading.
        if (UserPrefs.isUserTypeTwo()) {
            genderFilter = 0;
        } else {
            genderFilter = 1;
        }
        ((SecretLivePresenter) getPresenter()).loadRecommendImg();
    }

    @Override
    public BasePresenter createPresenter() {
        return createModel();
    }

    @Override
    public BaseView createView() {
        return getViewInterface();
    }

    @Override
    public void retry() {
        // A failure on page 1 restarts from the banner request, the same start as lazyLoad. On
        // later pages only the list for the current pageNo is requested again.
        if (pageNo == 1)
            ((SecretLivePresenter) getPresenter()).loadRecommendImg();
        else
            ((SecretLivePresenter) getPresenter()).loadRecommend(genderFilter, pageNo);
    }

    @Override
    protected View createRealView() {
        View view = ViewUtils.inflateLayout(activity, R.layout.fragment_secret_live_pager);
        ButterKnife.bind(this, view);
        rvSecretLive.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new VideoChatRecomItemAdapter(activity);
        rvSecretLive.setAdapter(adapter);
        rvSecretLive.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the cursor and repeats the banner request, the same start as
                // lazyLoad.
                pageNo = 1;
                ((SecretLivePresenter) getPresenter()).loadRecommendImg();
            }

            @Override
            public void onLoadMore() {
                // The cursor moves before the request, and onError moves it back if the request
                // fails. Example: page 3 fails, pageNo returns to 2, and the next load-more asks
                // for page 3 again.
                pageNo++;
                ((SecretLivePresenter) getPresenter()).loadRecommend(genderFilter, pageNo);
            }
        });
        return view;
    }

    private void addHeaderBanner() {
        // This guard keeps the header to one instance, so its image and visibility are taken from
        // bannerImageUrl as it stood at the first call.
        if (bannerView != null) {
            return;
        }
        bannerView = ViewUtils.inflateLayoutWithParent(activity, R.layout.layout_beauty_banner, rvSecretLive);
        noPassInfoView = bannerView.findViewById(R.id.tv_no_pass_info);
        adapter.addHeaderView(bannerView);
        ProportionImageView beautyBg = bannerView.findViewById(R.id.piv_img_bg);
        // The image is loaded only when setVisible returns true. The flag passed to it is whether
        // bannerImageUrl is non-empty.
        if (com.fenlezo.siye.utils.ViewUtils.setVisible(bannerView.findViewById(R.id.iv_beauty), !TextUtils.isEmpty(bannerImageUrl))) {
            com.fenlezo.siye.utils.ViewUtils.loadImage(activity, beautyBg, bannerImageUrl);
        }
        beautyBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startVideoBeautySettingActivity(activity);
            }
        });

        bannerView.findViewById(R.id.tv_earn_gold_bean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoShow.goToWeb(activity, getString(R.string.today_task), PrefUtils.getWebObjString(activity));//今日任务
            }
        });
        adapter.notifyDataSetChanged();
    }

    private void updateFooter() {
        // Inflated on the first call only; attaching it to the adapter is handled separately
        // below.
        if (bottomView == null) {
            bottomView = ViewUtils.inflateLayoutWithParent(activity, R.layout.layout_video_chat_recom_bottom, rvSecretLive);
        }
        // With no explain text the footer is hidden, but it stays attached if an earlier call
        // added it.
        if (TextUtils.isEmpty(explainText)) {
            bottomView.setVisibility(View.GONE);
        } else {
            TextView numExplainTv = bottomView.findViewById(R.id.tv_num_explain);
            numExplainTv.setText(explainText);
            // footerAdded prevents adding the same view a second time when a later refresh reaches
            // the last page again.
            if (!footerAdded) {
                adapter.addFooterView(bottomView, 0);
                footerAdded = true;
            }
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    public SecretLivePresenter createModel() {
        return new SecretLivePresenter();
    }

    public SecretLiveListView getViewInterface() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSignEvent(ImToMainEvent event) {
        if (event != null) {
            // Only the two sign-result types reload the top sign data; every other type is
            // ignored.
            switch (event.getImType()) {
                case "LIVE_SIGN_SUCCEED":
                case "LIVE_SIGN_FAIL":
                    ((SecretLivePresenter) getPresenter()).loadTopSign();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnouncementEvent(SecretLiveAnnouncementEvent event) {
        // noPassInfoView exists only after addHeaderBanner has run. Announcements therefore take
        // effect only for filter-0 users, and only after their page 1 has loaded.
        if (event != null && noPassInfoView != null) {
            ((SecretLivePresenter) getPresenter()).loadTopSign();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageType event) {
        if (event != null) {
            switch (event.getType()) {
                case "AUTH_VIDEO_REJECT":
                case "VIDEO_PASS":
                    updateNoPassInfo();
                    break;
            }
        }
    }

    private void updateNoPassInfo() {
        // The notice shows only when the stored sign content is non-empty and the stored video
        // auth state equals 2; any other combination hides it. If the header is not built yet,
        // nothing is shown, and the next page-1 load calls this method again.
        if (TextUtils.isEmpty(UserPrefs.getLiveSignShowContent(activity)) || UserPrefs.getVideoAuthState(activity) != 2) {
            hideNoPassInfo();
        } else {
            if (noPassInfoView != null) {
                noPassInfoView.setText(UserPrefs.getLiveSignShowContent(activity));
                // The live sign is read when the click happens. The click opens the announcement
                // with whatever content is stored at that moment, and does nothing if none is
                // stored.
                noPassInfoView.setOnClickListener(view -> {
                    if (UserPrefs.getLiveSign() != null)
                        Navigator.startSecretLiveAnnouncementActivity(activity,
                                UserPrefs.getLiveSign().getContent());
                });
                noPassInfoView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideNoPassInfo() {
        if (noPassInfoView != null) {
            noPassInfoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResume(Resume.LiveSign liveSign) {
        // updateNoPassInfo reads its inputs from UserPrefs rather than from this argument, so the
        // save has to come first.
        UserPrefs.saveLiveSign(activity, liveSign);
        updateNoPassInfo();
    }

    @Override
    public void showLiveList(ArrayList<UserListResponse.UserItem> list) {

    }

    @Override
    public void showLiveInfo(BottomBannerResponse.BottomBanner bottomBanner) {
        // These values are only stored here. explainText is used when updateFooter runs at the
        // last page, and bannerImageUrl when the header is first built.
        explainText = bottomBanner.getBoottomCopy();
        bannerImageUrl = bottomBanner.getImg();
    }

    /**
     * Acts as the trigger for the list request: each call fetches the current pageNo with the
     * current genderFilter.
     */
    @Override
    public void hideLoading() {
        ((SecretLivePresenter) getPresenter()).loadRecommend(genderFilter, pageNo);
    }

    @Override
    public void onError() {
        // Page 1 is never decremented, so the cursor stays at 1 or above.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onLoadFinish(boolean hasMore) {
        if (rvSecretLive != null) {
            rvSecretLive.updateLoadState(hasMore);
            // The footer is updated and the load-more footer hidden only once the presenter
            // reports no further pages.
            if (!hasMore) {
                updateFooter();
                // The empty-state view is hidden here only when the adapter already holds items.
                if (getCount() > 0 && llNoDataMatch != null) {
                    llNoDataMatch.setVisibility(View.GONE);
                }
                rvSecretLive.setFootVisible(false);
            }
        }
    }

    @Override
    public int getCount() {
        // Returns 0 both before createRealView has created the adapter and when the adapter's data
        // is null or empty.
        return adapter != null && SystemUtils.isNotEmptyList(adapter.getData()) ? adapter.getData().size() : 0;
    }

    @Override
    public void noDate() {
        // Clears the list and shows the empty-state view. llNoDataMatch is used without a null
        // check, so the view must already be bound.
        if (adapter != null)
            adapter.setNewData(null);
        llNoDataMatch.setVisibility(View.VISIBLE);
    }

    public void onListLoaded(UserListResponse listResponse) {
        ArrayList<UserListResponse.UserItem> list = listResponse.getList();
        adapter.setShowLastLine(listResponse.isNext());
        // Page 1 replaces the whole list and hides any footer left from an earlier final page;
        // onLoadFinish shows the footer again once the last page is reached. Later pages append.
        if (pageNo == 1) {
            adapter.setNewData(list);
            // addHeaderBanner returns early after its first call, while updateNoPassInfo runs on
            // every page-1 load for filter 0.
            if (genderFilter == 0) {
                addHeaderBanner();
                updateNoPassInfo();
            }
            if (bottomView != null)
                bottomView.setVisibility(View.GONE);
        } else {
            adapter.addData(list);
        }
        if (llNoDataMatch != null) {
            llNoDataMatch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate, so EventBus stops delivering to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDataResult(UserListResponse data) {
        onListLoaded(data);
    }
}
