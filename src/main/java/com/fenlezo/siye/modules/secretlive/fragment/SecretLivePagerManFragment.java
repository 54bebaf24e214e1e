/*
 * Shows a two-column paged grid of users and always asks the presenter for page type 0. Above the
 * grid sits a header with a recommendation strip, a background banner and a task icon.
 * loadHeadData fills the header, and its answers arrive in showLiveInfo and showLiveList, while
 * grid pages arrive in onDataResult. Refresh reloads both the header data and page 1, load-more
 * appends the next page, and onError steps pageNo back after a failed load-more.
 */
package com.fenlezo.siye.modules.secretlive.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseFragment;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.ProportionImageView;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.secretlive.adapter.SecretLiveManItemAdapter;
import com.fenlezo.siye.modules.secretlive.adapter.SecretLiveManItemChildAdapter;
import com.fenlezo.siye.modules.secretlive.contract.SecretLiveListView;
import com.fenlezo.siye.modules.secretlive.model.BottomBannerResponse;
import com.fenlezo.siye.modules.secretlive.model.UserListResponse;
import com.fenlezo.siye.modules.secretlive.presenter.SecretLivePresenter;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.other_type.eventbus_class.VideoChatBusyEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.other_type.helps_class.SpaceItemDecoration;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SystemUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class SecretLivePagerManFragment extends BaseFragment implements SecretLiveListView {

    @BindView(R.id.ll_no_data_match)
    LinearLayout llNoDataMatch;
    @BindView(R.id.rl_secret_live)
    SwipeRefRecyclerView rvSecretLive;

    private SecretLiveManItemAdapter adapter;
    private SecretLiveManItemChildAdapter headChildAdapter;
    private int pageNo = 1;
    private View highQualityView, recommendView, imgBgView;
    private ProportionImageView bgImageView;
    private GifImageView taskGoldView;
    /**
     * Read from prefs on each page-1 result. While it is empty, taps on the task icon do nothing.
     */
    private String taskUrl;
    /**
     * Static, so the one-second throttle is shared by every instance of this fragment.
     */
    private static long lastRefreshTime;

    @Override
    public SecretLivePresenter createPresenter() {
        return new SecretLivePresenter();
    }

    @Override
    public SecretLiveListView createView() {
        return this;
    }

    /**
     * Factory despite its name. It creates the fragment with an empty arguments bundle.
     */
    public static SecretLivePagerManFragment initPresenter() {
        SecretLivePagerManFragment fragment = new SecretLivePagerManFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Registers for bus events before the real view is shown.
        setHeadVisible(false);
        EventBus.getDefault().register(this);
        showRealView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void retry() {
        // Reloads the header data along with the current pageNo.
        loadHeadData();
        ((SecretLivePresenter) getPresenter()).loadLiveList(pageNo, 0);
    }

    @Override
    protected View createRealView() {
        View root = ViewUtils.inflateLayout(activity, R.layout.fragment_secret_live_pager);
        ButterKnife.bind(this, root);
        rvSecretLive.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new SecretLiveManItemAdapter(activity);
        rvSecretLive.setAdapter(adapter);
        rvSecretLive.getRecyclerView().setHasFixedSize(true);
        // addHeadView also starts the header loads, so building the view fires three requests: the
        // recommend image, the recommend list and page pageNo.
        addHeadView();
        ((SecretLivePresenter) getPresenter()).loadLiveList(pageNo, 0);
        // Spacing of 12 dp between items in the two-column grid.
        rvSecretLive.getRecyclerView().addItemDecoration(new SpaceItemDecoration(ViewUtils.dpToPxFloat(activity, 12f), activity, 2));
        rvSecretLive.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadHeadData();
                ((SecretLivePresenter) getPresenter()).loadLiveList(pageNo, 0);
            }

            @Override
            public void onLoadMore() {
                pageNo += 1;
                ((SecretLivePresenter) getPresenter()).loadLiveList(pageNo, 0);
            }
        });
        return root;
    }

    private void addHeadView() {
        View headView = ViewUtils.inflateLayout(activity, R.layout.item_secret_live_man_head);
        highQualityView = headView.findViewById(R.id.tv_high_quality_user);
        taskGoldView = (GifImageView) headView.findViewById(R.id.iv_task_gold);
        imgBgView = headView.findViewById(R.id.rafl_img_bg);
        bgImageView = (ProportionImageView) headView.findViewById(R.id.piv_img_bg);
        imgBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startVideoBeautySettingActivity(activity);
            }
        });
        taskGoldView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the task page opens, the TASK_CENTER red flag is saved as false.
                if (!TextUtils.isEmpty(taskUrl)) {
                    InfoShow.goToWeb(activity, getString(R.string.today_task), taskUrl);
                    PrefUtils.saveRedFlagAndPost(activity, "TASK_CENTER", false, "TASK_CENTER");
                }
            }
        });
        recommendView = headView.findViewById(R.id.g_for_you_recommend);
        headView.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startRecommendForYouActivity(activity);
            }
        });
        RecyclerView rvHead = (RecyclerView) headView.findViewById(R.id.rv_head);
        rvHead.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        headChildAdapter = new SecretLiveManItemChildAdapter(activity);
        // The horizontal recommendation strip uses the same 12 dp spacing.
        rvHead.addItemDecoration(new SpaceItemDecoration(ViewUtils.dpToPxFloat(activity, 12f), activity));
        rvHead.setAdapter(headChildAdapter);
        rvHead.setHasFixedSize(true);
        adapter.addHeaderView(headView);
        loadHeadData();
    }

    private void loadHeadData() {
        ((SecretLivePresenter) getPresenter()).loadRecommendImg();
        ((SecretLivePresenter) getPresenter()).loadRecommendList();
    }

    private boolean checkRefreshInterval() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastRefreshTime > 1000) {
            lastRefreshTime = nowTime;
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

    public void showSecretLiveList(UserListResponse response) {
        // A page-1 result replaces the grid, shows the high-quality title and re-reads the task
        // URL to decide whether the task icon shows. Later pages only append.
        if (pageNo == 1) {
            ArrayList<UserListResponse.UserItem> list = response.getList();
            adapter.setNewData(list);
            if (highQualityView != null) highQualityView.setVisibility(View.VISIBLE);
            taskUrl = PrefUtils.getWebObjString(activity);
            if (taskGoldView != null && !TextUtils.isEmpty(taskUrl)) {
                taskGoldView.setImageResource(R.mipmap.ic_task_gold);
                taskGoldView.setVisibility(View.VISIBLE);
            } else {
                taskGoldView.setVisibility(View.GONE);
            }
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
        // Undoes the load-more increment, and never takes pageNo below 1.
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
        // The banner's visibility follows whether the image URL is non-empty, and the image is
        // loaded only when setVisible returns true.
        if (com.fenlezo.siye.utils.ViewUtils.setVisible(imgBgView, !TextUtils.isEmpty(info.getImg()))) {
            com.fenlezo.siye.utils.ViewUtils.loadImage(activity, bgImageView, info.getImg());
        }
    }

    @Override
    public void showLiveList(ArrayList<UserListResponse.UserItem> liveList) {
        // Appends a placeholder item flagged as "more" to the end of the list it is given. For
        // example, 5 recommended users become 6 strip items, the last being the "more" entry.
        UserListResponse.UserItem userItem = new UserListResponse.UserItem();
        userItem.setMore(true);
        liveList.add(userItem);
        if (headChildAdapter != null) {
            headChildAdapter.setNewData(liveList);
            if (recommendView != null) recommendView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResume(Resume.LiveSign liveSign) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getCount() {
        // Returns 0 when the adapter is missing or its list is empty.
        return adapter != null && SystemUtils.isNotEmptyList(adapter.getData()) ? adapter.getData().size() : 0;
    }

    @Override
    public void noDate() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        llNoDataMatch.setVisibility(View.VISIBLE);
    }
}
