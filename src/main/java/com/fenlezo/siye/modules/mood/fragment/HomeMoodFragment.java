/*
 * Shows one paged mood list, either the newest tab (moodType 0) or the hot tab (moodType 1), and
 * acts as the MoodDetailView that MoodListPresenter reports back to. Every load goes through
 * loadMoods with the shared page counter, the tab type and the current filter map. lazyLoad,
 * refresh, retry, a matching filter event and a VIP refresh start again at page 1, load-more
 * advances the page, and onError steps it back. Results arrive in renderMoodList, which may strip
 * items and chain further page requests. The filter map of each tab is kept in shared preferences
 * so later loads reuse it.
 */
package com.fenlezo.siye.modules.mood.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.fenlezo.siye.api.instruction.MoodLikeResult;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.mood.presenter.MoodListPresenter;
import com.fenlezo.siye.modules.mood.adapter.MoodListUpdateAdapter;
import com.fenlezo.siye.modules.mood.bean.MoodDetailListResult;
import com.fenlezo.siye.modules.mood.bean.MoodNoticeBean;
import com.fenlezo.siye.modules.mood.view.MoodDetailView;
import com.fenlezo.siye.modules.member.bean.VipFlags;
import com.fenlezo.siye.other_type.eventbus_class.MoodFilterMapEvent;
import com.fenlezo.siye.other_type.eventbus_class.MoodPraiseBrowseCommenttEvent;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//单个Tab（最新/热门）的心情列表
public class HomeMoodFragment extends BaseFragment implements MoodDetailView {

    @BindView(R.id.fragment_mood_srrv_datas)
    SwipeRefRecyclerView srrvDatas;

    @BindView(R.id.ll_no_data_match)
    LinearLayout mLlNoDataMatch;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * moodType picks the tab and is passed to every load. filterMap stays null until a saved or
     * posted map is assigned, and it is passed to the presenter as it is.
     */
    private int moodType; private HashMap<String, Object> filterMap;
    private MoodListUpdateAdapter adapter;
    /**
     * Page of the latest request. renderMoodList reads it: 1 replaces the list, anything higher
     * appends to it.
     */
    private int page = 1;
    /**
     * These three views are filled when showNotice first inflates the header, and they are reused
     * on every later notice.
     */
    private TextView interactionCountView;
    private TextView moodContentView;
    private View headerView;

    @Override
    public BasePresenter createPresenter() {
        // The base class gets a new MoodListPresenter through initPresenter; the casts to
        // MoodListPresenter throughout this class rely on that type.
        return initPresenter();
    }

    @Override
    public BaseView createView() {
        return getMoodView();
    }

    @Override
    public void onDataResult(MoodDetailListResult result) {
        renderMoodList(result);
    }

    /**
     * @param param1 0最新   1热门
     */
    public static HomeMoodFragment newInstance(int param1) {
        HomeMoodFragment fragment = new HomeMoodFragment();
        Bundle args = new Bundle();
        // Stored under "param1" and read back in onCreate.
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the three @Subscribe handlers below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
         setHeadVisible(false);
        if (getArguments() != null) {
            // The default of 1 applies only when arguments exist but lack the key; with no
            // arguments at all moodType stays 0.
            moodType = getArguments().getInt("param1", 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        //取之前保存的筛选条件来加载
        if (moodType == 1) {//热门
            // Each tab reads its own saved key: hot reads the hot map and any other type reads the
            // new map. If nothing is saved, filterMap keeps its current value, which is null on
            // the first load.
            if (SharedPrefUtils.getObject(activity, "filter_mood_hot_map") != null)
                filterMap = (HashMap<String, Object>) SharedPrefUtils.getObject(activity, "filter_mood_hot_map");
        } else {
            if (SharedPrefUtils.getObject(activity, "filter_mood_new_map") != null)
                filterMap = (HashMap<String, Object>) SharedPrefUtils.getObject(activity, "filter_mood_new_map");
        }
        ((MoodListPresenter) getPresenter()).loadMoods(page, moodType, filterMap);
    }

    //加载筛选后的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoodFilterMapEvent event) {
        if (event != null) {
            // Both tabs receive every filter event, but only the tab whose moodType equals the
            // event type resets to page 1 and reloads with the posted map.
            if (moodType == event.getType()) {//刷新与筛选类型相同的tab页
                page = 1; filterMap = event.getMap(); ((MoodListPresenter) getPresenter()).loadMoods(page, moodType, filterMap);
            }
            // Runs in both tabs, and each saves its own filterMap under its own key, so the tab
            // that did not match writes back its unchanged map.
            if (moodType == 1) SharedPrefUtils.putObject(activity, "filter_mood_hot_map", filterMap);
            else SharedPrefUtils.putObject(activity, "filter_mood_new_map", filterMap);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseBrowseCommentEvent(MoodPraiseBrowseCommenttEvent event) {
        // A mood id of 0 or less is ignored, and so is any event that arrives before the adapter
        // exists.
        if (event != null && event.getMoodId() > 0 && adapter != null) {
            adapter.updateMood(event.getMoodId(), event.isLike(), event.getVisitNum(), event.getCommunicateNum(), event.getLikeNum());
        }
    }

    @Override                                                          //重试加载
    public void retry() {
        // A retry starts again at page 1, so the result replaces the whole list.
        page = 1;
        ((MoodListPresenter) getPresenter()).loadMoods(page, moodType, filterMap);
    }

    @Override
    protected View createRealView() {
        View view = ViewUtils.inflateLayout(getActivity(), R.layout.fragment_home_mood);
        ButterKnife.bind(this, view);
        srrvDatas.setLayoutManager(new LinearLayoutManager(activity));
        // Leaves 1 pixel below each row, which shows as a thin gap between items.
        srrvDatas.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                outRect.bottom = 1;
            }
        });
        srrvDatas.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so the next result replaces the list.
                page = 1;
                ((MoodListPresenter) getPresenter()).loadMoods(page, moodType, filterMap);

            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. If the request fails, onError lowers it
                // again: for example 2 becomes 3, the load fails, and it drops back to 2 so the
                // next load-more asks for 3 again.
                page++;
                ((MoodListPresenter) getPresenter()).loadMoods(page, moodType, filterMap);
            }
        });
        // The adapter also receives the presenter, so actions inside list items can call it
        // without going through this fragment.
        adapter = new MoodListUpdateAdapter(activity, (ApiPresenter) getPresenter());
        srrvDatas.setAdapter(adapter);
        //关闭条目动画
        srrvDatas.getRecyclerView().setItemAnimator(null);

        return view;
    }

    public MoodListPresenter initPresenter() {
        return new MoodListPresenter();
    }

    public MoodDetailView getMoodView() {
        return this;
    }

    @Override
    public void onError() {
        // Only a failed load-more is undone; page never drops below 1 here.
        if (page > 1) page--;
    }

    @Override
    public void onLoadFinish(boolean hasMore) {
        // srrvDatas is null until createRealView binds it, so a callback that arrives earlier does
        // nothing.
        if (srrvDatas != null) {
            srrvDatas.updateLoadState(hasMore);
            if (!hasMore) {// 不加载更多
                // With no more pages, the loading footer is hidden and every footer view is
                // removed from the adapter.
                srrvDatas.setFootVisible(false);//隐藏footView
                adapter.removeAllFooterView();

            }
        }
    }

    @Override
    public int getCount() {
        // Returns 0 when the adapter is not created yet or holds no items.
        return adapter != null && SystemUtils.isNotEmptyList(adapter.getData()) ? adapter.getData().size() : 0;
    }

    @Override
    public void noDate() {
        // Swaps the list for the empty-state layout; it does nothing while the views are unbound.
        if (mLlNoDataMatch != null && srrvDatas != null) {
            mLlNoDataMatch.setVisibility(View.VISIBLE); srrvDatas.setVisibility(View.GONE);
        }
    }

    public void renderMoodList(MoodDetailListResult result) {
        // rawHasElements records whether the server sent any items before the filtering below can
        // empty the list. The branches further down rely on it to tell a page that came back empty
        // from one that was filtered empty.
        boolean rawHasElements = SystemUtils.hasElementsArrayList(result.getList());
        //审核开关打开时，移除类型为22的条目
        if (AppPackageUtil.isSaveCheckEnabled() && SystemUtils.hasElementsArrayList(result.getList())) {
            // Walks backwards so that removing index i does not shift the elements still waiting
            // to be checked.
            for (int i = result.getList().size() - 1; i >= 0; i--) {
                if (result.getList().get(i).getTypeDt() == 22) {
                    result.getList().remove(i);
                }
            }
        }
        if (page == 1) {
            // Page 1 replaces the adapter data even when the filtered list is empty, then reloads
            // the top recommendation.
            adapter.setNewData(result.getList());
            //重新加载顶部推荐
            ((MoodListPresenter) getPresenter()).loadTopMoods(moodType);
            mLlNoDataMatch.setVisibility(View.GONE);
            srrvDatas.setVisibility(View.VISIBLE);
            // If page 1 was emptied by the removal above, the next page is requested right away;
            // the same skip repeats below for any later page so emptied. A page that the server
            // returned empty shows the empty state or ends the loading.
            if (!rawHasElements) {
                // noDate runs after the list was made visible just above, so the empty state ends
                // up shown.
                noDate();
            } else if (!SystemUtils.hasElementsArrayList(result.getList())) {//第一页没数据，加载第二页
                // Example: the switch is on and page 1 returns 3 items, all of typeDt 22.
                // rawHasElements is true but the list is empty after removal, so page becomes 2,
                // page 2 is requested, and its result takes the else branch below.
                page++;
                ((MoodListPresenter) getPresenter()).loadMoods(page, moodType, filterMap);
            }
        } else {
            if (SystemUtils.hasElementsArrayList(result.getList())) {
                // Appends only when items remain after filtering.
                adapter.addData(result.getList());
            } else if (!rawHasElements) {
                onLoadFinish(false);
            } else { page++;
                ((MoodListPresenter) getPresenter()).loadMoods(page, moodType, filterMap);
            }
        }
    }

    @Override
    public void showNotice(MoodNoticeBean.NoticeContentBean noticeContent) {
        if (noticeContent != null) {
            if (noticeContent.isShow()) {
                // The header is inflated and wired only once; later notices just update its two
                // texts.
                if (headerView == null) {
                    headerView = ViewUtils.inflateLayoutWithParent(activity, R.layout.item_one_new_hot, srrvDatas);
                    ImageView imageView = (ImageView) headerView.findViewById(R.id.iv_mood_tag);
                    TextView imageText = (TextView) headerView.findViewById(R.id.tv_ta_mood);
                    interactionCountView = (TextView) headerView.findViewById(R.id.tv_interaction_count);
                    moodContentView = (TextView) headerView.findViewById(R.id.tv_mood_content);
                    // Icon and label follow the tab: hot for type 1, newest for any other type.
                    if (moodType == 1) {
                        imageView.setImageResource(R.mipmap.mood_hot_diy);
                        imageText.setText(R.string.ta_hot);
                    } else {
                        imageView.setImageResource(R.mipmap.mood_new_diy);
                        imageText.setText(R.string.ta_new);
                    }
                    headerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the update screen for this tab's type.
                            Navigator.startMoodDiyUpdateActivity(activity, moodType);
                        }
                    });
                }
                interactionCountView.setText("今日互动: " + noticeContent.getCurdateSum());
                moodContentView.setText(noticeContent.getContent());
                // The header is added only while the adapter has none, so repeated notices never
                // stack headers; the list then scrolls to the top.
                if (adapter.getHeaderLayoutCount() == 0) {
                    adapter.addHeaderView(headerView);
                    SystemUtils.scrollToTop(srrvDatas);
                }
            } else {
                if (adapter.getHeaderLayoutCount() > 0) {
                    // A hidden notice removes the header, but only if one is attached.
                    adapter.removeHeaderView(headerView);
                }
            }
        }
    }

    @Override
    public void showLikeState(boolean isSuccess) {
        // On failure the footer loading indicator is hidden and a no-data footer is added. This
        // happens only while the adapter has at most one footer, which keeps repeated failures
        // from stacking footers.
        if (!isSuccess) {
            srrvDatas.setFooterLoadingVisible(false);
            if (adapter != null && adapter.getFooterViewsCount() <= 1) {
                View footView = ViewUtils.inflateLayoutWithParent(activity, R.layout.layout_no_data_footer, srrvDatas);
                adapter.addFooterView(footView);
            }
        }
    }

    @Override
    public void showFollowState(int likeCount) {
        // Expects createRealView to have built the adapter; the count is passed on unchanged.
        adapter.incrementCommentCount(likeCount);
    }

    @Override
    public void hideFollowBtn() {
        if (adapter != null) adapter.markFollowed();
    }

    @Override
    public void setMoodLikeResult(MoodLikeResult result) {
        // The adapter marks the like using the zone id from the result.
        adapter.setMoodLike(result.getZoneId());
    }

    //同步刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipFlush(VipFlags vip) {
        // A page-1 reload happens only when the flag is fresh and the user is high VIP, and only
        // once a presenter exists.
        if (vip != null && vip.isFresh() && vip.isHignVip()) {
            if (getPresenter() != null) {
                page = 1; ((MoodListPresenter) getPresenter()).loadMoods(page, moodType, filterMap);
            }
        }
    }

}
