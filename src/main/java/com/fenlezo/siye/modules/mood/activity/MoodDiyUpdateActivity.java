/*
 * Shows a paged mood feed with pull-to-refresh and load-more, titled either for type 1 or with the
 * default title. Every request sends user id 0. onCreate reads the type, registers through
 * LibraryBridge, sets up the screen and requests page 1. The presenter answers through the
 * MoodItemView callbacks, which replace or append the adapter's data. The page counter is shared
 * by refresh, load-more, retry and error rollback. Like, follow and dealMood results are passed on
 * to MoodListUpdateAdapter.
 */
package com.fenlezo.siye.modules.mood.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.MoodDelResult;
import com.fenlezo.siye.api.instruction.MoodLikeResult;
import com.fenlezo.siye.modules.mood.presenter.MoodFeedPresenter;
import com.fenlezo.siye.modules.mood.adapter.MoodListUpdateAdapter;
import com.fenlezo.siye.modules.mood.bean.MoodDetailListResult;
import com.fenlezo.siye.modules.mood.view.MoodItemView;
import com.fenlezo.siye.other_type.eventbus_class.MoodPraiseBrowseCommenttEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.LibraryBridge;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.widge.MoodPublishSelectLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoodDiyUpdateActivity extends BaseActivity<MoodItemView, MoodFeedPresenter> implements MoodItemView {

    @BindView(R.id.fragment_mood_srrv_datas)
    SwipeRefRecyclerView srrvDatas;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data_match)
    LinearLayout llNoDataMatch;
    @BindView(R.id.iv_mood_publish)
    ImageView ivMoodPublish;
    @BindView(R.id.mps_select)
    MoodPublishSelectLayout mpsSelect;
    private MoodListUpdateAdapter adapter;
    /**
     * Page number of the last request, starting at 1; it is reset, raised and rolled back the same
     * way as in MoodDiyActivity.
     */
    private int page = 1;
    /**
     * Comes from the MOOD_TYPE extra and defaults to 0; only 1 has its own title. It is forwarded
     * to every loadFeed call.
     */
    private int type;
    public static final String MOOD_TYPE = "MOOD_TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        type = getIntent().getIntExtra(MOOD_TYPE, 0);
        LibraryBridge.register(this);
        switch (type) {
            case 1://最热动态
                super.onCreate(savedInstanceState, R.layout.fragment_home_mood, R.string.mood_hot_diy_title);
                break;
            default://最新动态
                super.onCreate(savedInstanceState, R.layout.fragment_home_mood, R.string.mood_new_diy_title);
                break;
        }
        // Asks for page 1 with a user id of 0.
        getPresenter().loadFeed(type, 0, page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseBrowseCommentEvent(MoodPraiseBrowseCommenttEvent event) {
        if (event != null && event.getMoodId() > 0) {
            adapter.updateMood(event.getMoodId(), event.isLike(), event.getVisitNum(),
                    event.getCommunicateNum(), event.getLikeNum());
        }
    }

    @Override
    protected void initRealView(View v) {
        ButterKnife.bind(this, v);
        // In this variant the publish button is always visible at the start.
        ivMoodPublish.setVisibility(View.VISIBLE);
        srrvDatas.setLayoutManager(new LinearLayoutManager(this));
        // Leaves a 0.5dp gap under each row. The statement after it turns off RecyclerView change
        // animations, so a row refreshed after updateMood is redrawn without a cross-fade; the
        // cast relies on the default item animator being a SimpleItemAnimator.
        srrvDatas.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                outRect.bottom = SystemUtils.dpToPx(mContext, 0.5f);
            }
        });
        ((SimpleItemAnimator)srrvDatas.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        srrvDatas.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {

            @Override
            public void onRefresh() {
                page = 1;
                getPresenter().loadFeed(type, 0, page);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request so that onError can step it back.
                page++;
                getPresenter().loadFeed(type, 0, page);
            }
        });
        // The adapter gets the presenter so row actions can start requests whose results return
        // through this view.
        adapter = new MoodListUpdateAdapter(mContext, getPresenter());
        srrvDatas.setAdapter(adapter);
        mpsSelect.setVisibleListener(new MoodPublishSelectLayout.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visibility) {
                if (visibility) {
                    ivMoodPublish.setVisibility(View.GONE);
                } else {
                    ivMoodPublish.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void errorClick() {
        page = 1;
        getPresenter().loadFeed(type, 0, page);
    }

    @Override
    public MoodFeedPresenter createPresenter() {
        return new MoodFeedPresenter();
    }

    @Override
    public MoodItemView createView() {
        return this;
    }

    @Override
    public void onError() {
        // Steps back a failed load-more; for example, page 4 falls back to 3. Page 1 stays at 1.
        if (page > 1) page--;
    }

    @Override
    public void onLoadFinish(boolean hasMore) {
        if (srrvDatas != null) {
            srrvDatas.updateLoadState(hasMore);
            if (!hasMore) {
                srrvDatas.setFootVisible(false);
            }
        }
    }

    @Override
    public int getCount() {
        // Reports how many items the adapter currently holds, or 0 before initRealView has created
        // it.
        return adapter != null ? adapter.getData().size() : 0;
    }

    @Override
    public void noDate() {
        if (llNoDataMatch == null || srrvDatas == null) return;
        llNoDataMatch.setVisibility(View.VISIBLE);
        tvNoData.setText(R.string.no_data_record);
        srrvDatas.setVisibility(View.GONE);
    }

    @Override
    public void onDataResult(MoodDetailListResult result) {
        if (page == 1) {//刷新
            // Page 1 replaces the whole list, even when the new list is empty.
            adapter.setNewData(result.getList());
            // The empty state is cleared only when page 1 has items; an empty page 1 leaves both
            // views as they were.
            if (SystemUtils.hasElementsArrayList(result.getList())) {
                llNoDataMatch.setVisibility(View.GONE);
                srrvDatas.setVisibility(View.VISIBLE);
            }
        } else {//加载更多
            // Load-more appends the result as it is; this method does not end paging when the page
            // is empty.
            adapter.addData(result.getList());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setMoodLikeResult(MoodLikeResult result) {
        // Marks the row for the liked zone id.
        adapter.setMoodLike(result.getZoneId());
    }

    /**
     * Delete results do nothing on this screen.
     */
    @Override
    public void setMoodDelResult(MoodDelResult result) {

    }

    @Override
    public void removeFollowBtn() {
        if (adapter != null) {
            // Forwarded only after initRealView has created the adapter.
            adapter.markFollowed();
        }
    }

    @OnClick({R.id.v_top, R.id.iv_mood_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_top://置顶
                SystemUtils.scrollToTop(srrvDatas);
                break;
            case R.id.iv_mood_publish://发布动态
                // The publish panel opens only when dealInfoDialog returns true.
                if (InfoShow.dealInfoDialog(mContext))
                    mpsSelect.setVisibility(View.VISIBLE);

                break;
        }
    }


    @Override
    public void dealMood(int actType) {
        // actType is passed straight to the adapter's incrementCommentCount.
        adapter.incrementCommentCount(actType);
    }
}
