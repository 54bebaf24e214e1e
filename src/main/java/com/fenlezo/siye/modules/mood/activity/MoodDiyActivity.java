/*
 * Shows a paged feed of mood posts in a list with pull-to-refresh and load-more. onCreate reads
 * the type and user id extras, picks the screen title from type, registers for EventBus and asks
 * the presenter for page 1. Results come back through the MoodItemView callbacks, mainly
 * onDataResult, onLoadFinish, onError and noDate. The shared page counter ties these together:
 * refresh and retry set it to 1, load-more and the empty-after-filter skip raise it, and onError
 * lowers it. EventBus events from other screens update rows, remove rows or force a reload.
 */
package com.fenlezo.siye.modules.mood.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenlezo.siye.modules.mood.adapter.MoodListAdapter;
import com.fenlezo.siye.modules.mood.bean.MoodDetailListResult;
import com.fenlezo.siye.modules.mood.view.MoodItemView;
import com.fenlezo.siye.other_type.eventbus_class.MoodInfoEvent;
import com.fenlezo.siye.other_type.eventbus_class.MoodPraiseBrowseCommenttEvent;
import com.fenlezo.siye.other_type.eventbus_class.UserMoodRefreshEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.widge.MoodPublishSelectLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoodDiyActivity extends BaseActivity<MoodItemView, MoodFeedPresenter> implements MoodItemView {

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
    private MoodListAdapter adapter;
    /**
     * Page number of the last request, starting at 1; every loadFeed call in this class sends the
     * current value.
     */
    private int page = 1;
    private Context mContext;
    /**
     * Comes from the MOOD_TYPE extra and defaults to 0; values 1, 2 and 3 get their own titles,
     * and any other value gets the default title. It is passed unchanged to every loadFeed call.
     */
    private int type;
    public static final String MOOD_TYPE = "MOOD_TYPE";
    /**
     * Comes from the USER_ID extra, defaults to 0 and is sent with every feed request.
     */
    private int userId;
    public static final String USER_ID = "user_id";
    public static final int MOOD_MY_TYPE = 2;
    public static final int MOOD_TA_TYPE = 3;

    @Override
    @SuppressLint("MissingSuperCall")
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate because the switch below passes the title that
        // depends on type into it.
        if (getIntent() != null) {
            type = getIntent().getIntExtra(MOOD_TYPE, 0);
            userId = getIntent().getIntExtra(USER_ID, 0);
        }
        switch (type) {
            case 1://最热动态
                super.onCreate(savedInstanceState, R.layout.fragment_home_mood, R.string.mood_hot_diy_title);
                break;
            case MOOD_MY_TYPE://我的动态
                super.onCreate(savedInstanceState, R.layout.fragment_home_mood, R.string.mood_my_diy_title);
                break;
            case MOOD_TA_TYPE://TA的动态
                super.onCreate(savedInstanceState, R.layout.fragment_home_mood, R.string.mood_ta_diy_title);
                break;
            default://最新动态
                super.onCreate(savedInstanceState, R.layout.fragment_home_mood, R.string.mood_new_diy_title);
                break;
        }
        mContext = this;
        // Enables the three @Subscribe(MAIN) handlers below; onDestroy undoes it.
        EventBus.getDefault().register(this);
        getPresenter().loadFeed(type, userId, page);
    }

    /**
     * Event type -1 removes the row with the event's mood id, and type 1 reloads from page 1. Any
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(UserMoodRefreshEvent event) {
        switch (event.getType()) {
            case -1://移除动态
                if (adapter != null) {
                    adapter.removeMoodItem(event.getMoodId());
                }
                break;
            case 1://刷新动态数据
                if (getPresenter() != null) {
                    page = 1;
                    getPresenter().loadFeed(type, userId, page);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseBrowseCommentEvent(MoodPraiseBrowseCommenttEvent event) {
        // Events without a positive mood id are dropped; otherwise the like state and the visit,
        // comment and like counts are pushed into the matching adapter row.
        if (event != null && event.getMoodId() > 0) {
            adapter.updateMood(event.getMoodId(), event.isLike(), event.getVisitNum(),
                    event.getCommunicateNum(), event.getLikeNum());
        }
    }

    @Override
    protected void initRealView(View v) {
        ButterKnife.bind(this, v);
        srrvDatas.setLayoutManager(new LinearLayoutManager(this));
        // Leaves a 0.5dp gap under every row, converted to pixels with the mContext set in
        // onCreate.
        srrvDatas.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                outRect.bottom = SystemUtils.dpToPx(mContext, 0.5f);
            }
        });
        srrvDatas.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {

            @Override
            public void onRefresh() {
                page = 1;
                getPresenter().loadFeed(type, userId, page);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request so that onError can undo it if the load
                // fails.
                page++;
                getPresenter().loadFeed(type, userId, page);
            }
        });
        // The adapter gets the presenter, so row actions can start requests whose results come
        // back through setMoodLikeResult and setMoodDelResult.
        adapter = new MoodListAdapter(mContext, getPresenter());
        srrvDatas.setAdapter(adapter);
        // Keeps the publish button hidden while the publish selector panel is shown, and shows it
        // again when the panel hides.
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
        // On the MOOD_TA_TYPE screen the publish button starts hidden.
        if (type == MOOD_TA_TYPE) {
            ivMoodPublish.setVisibility(View.GONE);
        } else {
            ivMoodPublish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void errorClick() {
        page = 1;
        getPresenter().loadFeed(type, userId, page);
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
        // Undoes a failed load-more: if page went from 2 to 3 and the request failed, it returns
        // to 2, so the next load-more asks for 3 again. Page 1 is left as it is.
        if (page > 1) page--;
    }

    @Override
    public void onLoadFinish(boolean hasMore) {
        if (srrvDatas != null) {
            srrvDatas.updateLoadState(hasMore);
            // With no more data the footer is hidden as well as the load state being updated.
            if (!hasMore) {
                srrvDatas.setFootVisible(false);
            }
        }
    }

    @Override
    public int getCount() {
        return adapter != null ? adapter.getDataCount() : 0;
    }

    @Override
    public void noDate() {
        // Does nothing once the views are unbound and null.
        if (llNoDataMatch == null || srrvDatas == null) return;
        llNoDataMatch.setVisibility(View.VISIBLE);
        tvNoData.setText(R.string.no_data_record);
        srrvDatas.setVisibility(View.GONE);
    }

    @Override
    public void onDataResult(MoodDetailListResult result) {
        // Taken before filtering, so the code below can tell a page the server sent empty from a
        // page the filter emptied.
        boolean rawHasElements = SystemUtils.hasElementsArrayList(result.getList());
        if (AppPackageUtil.isSaveCheckEnabled()) {//过滤类型为22的动态
            if (SystemUtils.hasElementsArrayList(result.getList())) {
                // Walks backwards so that each remove(i) shifts only elements that were already
                // checked.
                for (int i = result.getList().size() - 1; i >= 0; i--) {
                    if (result.getList().get(i).getTypeDt() == 22) {
                        result.getList().remove(i);
                    }
                }
            }
        }
        // Page 1 replaces the whole list and brings the list back from the empty state, unless
        // the server returned no items at all.
        if (page == 1) {//刷新
            adapter.setData(result.getList());
            llNoDataMatch.setVisibility(View.GONE);
            srrvDatas.setVisibility(View.VISIBLE);
            // A page 1 emptied by the filter requests page 2 at once; a page 1 that the server
            // returned empty shows the empty state.
            if (!rawHasElements) {
                noDate();
            } else if (!SystemUtils.hasElementsArrayList(result.getList())) {
                // Example: page 1 returns 10 items, all with getTypeDt() 22. The list becomes
                // empty but rawHasElements is true, so page becomes 2 and page 2 is requested
                // straight away.
                page++;
                getPresenter().loadFeed(type, userId, page);
            }
        } else {//加载更多
            if (SystemUtils.hasElementsArrayList(result.getList())) {
                adapter.addAll(result.getList());
            } else if (!rawHasElements) {
                // The server sent nothing for this page, so the list is marked as finished and its
                // footer is hidden.
                onLoadFinish(false);
            } else {
                // A load-more page emptied by the filter skips straight to the next page.
                // Non-empty pages are appended.
                page++;
                getPresenter().loadFeed(type, userId, page);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setMoodLikeResult(MoodLikeResult result) {
        // Marks the liked row, found by the zone id of the result.
        adapter.markMoodLiked(result.getZoneId());
    }

    @Override
    public void setMoodDelResult(MoodDelResult result) {
        adapter.removeMood(result.getZoneId());
    }

    /**
     * This screen does nothing when asked to remove the follow button.
     */
    @Override
    public void removeFollowBtn() {

    }

    @OnClick({R.id.v_top, R.id.iv_mood_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_top://置顶
                // A tap on v_top scrolls the list back to the top.
                SystemUtils.scrollToTop(srrvDatas);
                break;
            case R.id.iv_mood_publish://发布动态
                // The publish panel opens only when dealInfoDialog returns true; otherwise nothing
                // more happens here.
                if (InfoShow.dealInfoDialog(mContext))
                    mpsSelect.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItemEvent(MoodInfoEvent event) {
        if (event != null) {
            // Removes the row whose id matches the event's mood id.
            adapter.removeMoodItem(event.getMoodId());
        }
    }

    /**
     * Mood actions reported to this view have no effect on this screen.
     */
    @Override
    public void dealMood(int actType) {
    }
}
