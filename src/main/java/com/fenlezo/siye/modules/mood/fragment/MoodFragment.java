/*
 * Hosts the mood page: a ViewPager with two HomeMoodFragment tabs (page 0 newest, page 1 hot), a
 * pair of tab titles with a sliding indicator line, a filter button and a notice icon with a red
 * dot. Page changes set currentTab, which decides which filter map the dialog edits. Applying a
 * filter stores the map here and posts a MoodFilterMapEvent; the child tab with the same type
 * reloads on it and saves it. The filter maps start from shared preferences in onCreate.
 */
package com.fenlezo.siye.modules.mood.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseFragment;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.mood.adapter.FragmentPageAdapter;
import com.fenlezo.siye.other_type.eventbus_class.MoodFilterMapEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.widge.dialog.FiltrateDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//心情页，包含最新和热门两个Tab
public class MoodFragment extends BaseFragment {

    @BindView(R.id.rl_home_head)
    RelativeLayout mRlHomeHead;
    @BindView(R.id.lay)
    LinearLayout mLay;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.ll_new_mood)
    LinearLayout mLlNewMood;
    @BindView(R.id.tv_new_mood)
    TextView mTvNewMood;
    @BindView(R.id.ll_hot_mood)
    LinearLayout mLlHotMood;
    @BindView(R.id.tv_hot_mood)
    TextView mTvHotMood;
    @BindView(R.id.mood_viewpager)
    ViewPager mMoodViewpager;
    @BindView(R.id.mood_title_line)
    ImageView mMoodTitleLine;
    @BindView(R.id.rl_mood_title_line)
    RelativeLayout mRlMoodTitleLine;
    @BindView(R.id.iv_back_notice)
    ImageView mIvBackNotice;
    @BindView(R.id.fl_notify)
    FrameLayout mFlNotify;
    @BindView(R.id.iv_notify_red)
    ImageView mIvNotifyRed;

    private Context context;
    /**
     * Starts at 1, but createRealView sets it to 0 through updateTabStyle(0). After that it
     * follows the selected page and is sent as the filter event type.
     */
    private int currentTab = 1;
    private FiltrateDialog filterDialog;
    /**
     * Both start empty; onCreate replaces them with saved maps, and applied filters replace them
     * later.
     */
    private HashMap<String, Object> hotFilterMap = new HashMap<>();
    private HashMap<String, Object> newFilterMap = new HashMap<>();

    private HomeMoodFragment newFragment, hotFragment;
    /**
     * Holds the most recently created MoodFragment until it is destroyed. createRealView reads
     * the red-dot flag from its own arguments.
     */
    private static MoodFragment instance;
    private FragmentPageAdapter tabAdapter;

    /**
     * Only param2 is stored, as the red-dot flag. The new fragment is also kept in the static
     * field.
     */
    public static MoodFragment newInstance(String param1, boolean param2) {
        instance = new MoodFragment();
        Bundle args = new Bundle();
        args.putBoolean("isgonemoodred", param2);
        instance.setArguments(args);
        return instance;
    }

    @Subscribe
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity serves as the context for inflation, preferences and dialogs.
        this.context = getActivity();
        EventBus.getDefault().register(this);
        setHeadVisible(false);
        if (SharedPrefUtils.getObject(context, "filter_mood_hot_map") != null)
            hotFilterMap = (HashMap<String, Object>) SharedPrefUtils.getObject(context, "filter_mood_hot_map");
        if (SharedPrefUtils.getObject(context, "filter_mood_new_map") != null)
            newFilterMap = (HashMap<String, Object>) SharedPrefUtils.getObject(context, "filter_mood_new_map");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the static field only if it still points here, so destroying an older instance
        // does not clear a newer one.
        if (instance == this)
            instance = null;
    }

    @Override
    protected void lazyLoad() {
        // Loading only shows the real view; each child tab loads its own list in its own lazyLoad.
        showRealView();
    }

    @Override
    public void retry() {
    }

    @Override
    protected View createRealView() {
        View view = ViewUtils.inflateLayout(context, R.layout.fragment_mood);
        ButterKnife.bind(this, view);

        FragmentManager fragmentManager = getChildFragmentManager();
        // The order matters: index 0 is the newest tab and index 1 the hot tab. These indexes
        // match the page numbers used by updateTabStyle, onViewClicked and selectTab, and the type
        // values the children compare against filter events.
        ArrayList fragments = new ArrayList<>();
        newFragment = HomeMoodFragment.newInstance(0);
        hotFragment = HomeMoodFragment.newInstance(1);
        fragments.add(newFragment);
        fragments.add(hotFragment);
        tabAdapter = new FragmentPageAdapter(fragmentManager, fragments);
        mMoodViewpager.setAdapter(tabAdapter);
        mMoodViewpager.setCurrentItem(0);
        // 初始化 Tab 样式
        updateTabStyle(0);
        mMoodViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 更新线与指示器
                updateIndicator(position, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // 切换 Tab 时更新样式
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // initPresenter only attaches the throttled click handler to the filter button; no
        // presenter is created.
        initPresenter();

        // The red dot is checked at creation only when the argument asks for it; otherwise it
        // waits for a MessageType event.
        if (getArguments() != null && getArguments().getBoolean("isgonemoodred"))
            refreshRedDot();

        // The filter button is hidden while the save-check switch is on.
        if (AppPackageUtil.isSaveCheckEnabled())
            mTvOk.setVisibility(View.GONE);
        else
            mTvOk.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view: this container shows no data of its own.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    private void initPresenter() {
        //筛选
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(mTvOk, new CallbackConsumer() {
            @Override
            public void call(Object view) {
                // Opens the dialog only if InfoShow allows filtering, and passes the map of the
                // tab being shown.
                if (InfoShow.isCanFiltrate(context)) {
                    if (currentTab == 1)
                        showFilterDialog(hotFilterMap);
                    else
                        showFilterDialog(newFilterMap);
                }
            }
        });

    }

    // 切换 Tab 切换时修改样式
    private void updateTabStyle(int position) {
        switch (position) {
            case 0: //最新
                // The selected title is set in bold through an HTML <b> tag, and the other title
                // as plain text.
                currentTab = 0;
                mTvNewMood.setText(Html.fromHtml("<b>" + context.getString(R.string.new_mood) + "</b>"));
                mTvHotMood.setText(R.string.hot_mood);
                break;
            case 1: //热门
                currentTab = 1;
                mTvHotMood.setText(Html.fromHtml("<b>" + context.getString(R.string.hot_mood) + "</b>"));
                mTvNewMood.setText(R.string.new_mood);
                break;
        }
    }

    //指示器来回滚动
    private void updateIndicator(int position, int positionOffsetPixels) {
        int lineHeight = SystemUtils.dpToPx(getContext(), 3.0F);
        // The indicator is as wide as the title child at this position and moves in steps of that
        // width, so mLay must hold a child for each page index reported.
        int indicatorWidth = mLay.getChildAt(position).getWidth();
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(indicatorWidth, lineHeight);
        // The first branch is the second with position 0. Example: indicatorWidth 200, screen
        // width 1080 and an offset of 540 on page 0 give leftMargin 200 × 0.5 = 100; page 1 with
        // offset 0 gives 200 × 1 + 0 = 200.
        if (position == 0) {
            // 在第一页滑动时，指示器按偏移量移动
            indicatorParams.leftMargin = (int) (indicatorWidth * ((float) positionOffsetPixels / SystemUtils.getScreenWidth(getContext())));
        } else {
            // 其余页在当前位置基础上加上偏移量
            indicatorParams.leftMargin = indicatorWidth * position + (int) (indicatorWidth * (((float) positionOffsetPixels / SystemUtils.getScreenWidth(getContext()))));
        }
        // 添加固定属性
        indicatorParams.gravity = Gravity.BOTTOM;
        // New params are built on every scroll callback and replace the line container's params.
        mRlMoodTitleLine.setLayoutParams(indicatorParams);
    }

    @OnClick({R.id.ll_new_mood, R.id.ll_hot_mood, R.id.v_top_left, R.id.v_top_right, R.id.iv_back_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_notice:
                // The notice page opens only if dealInfoDialog returns true; the RED_MOOD_NOTICE
                // flag is then set to false through saveRedFlagAndPost.
                if (InfoShow.dealInfoDialog(context)) {
                    Navigator.startMoodNoticeActivity(context);
                    PrefUtils.saveRedFlagAndPost(context, "RED_MOOD_NOTICE", false, "ZONE_NOTIFY");
                }
                break;
            case R.id.ll_new_mood: //最新
                mMoodViewpager.setCurrentItem(0);
                break;
            case R.id.ll_hot_mood: //热门
                mMoodViewpager.setCurrentItem(1);
                break;
            case R.id.v_top_left:
            case R.id.v_top_right:
                // Both top areas scroll the visible tab's list to the top, reading the child's
                // bound list field directly.
                if (currentTab == 1)
                    SystemUtils.scrollToTop(hotFragment.srrvDatas);
                else
                    SystemUtils.scrollToTop(newFragment.srrvDatas);
                break;
        }
    }

    private void showFilterDialog(HashMap<String, Object> map) {
        // A new dialog is built on each click, and its listener is attached after show().
        filterDialog = new FiltrateDialog(context, map, 1);
        filterDialog.show();
        filterDialog.setListener(new FiltrateDialog.FiltrateListener() {
            @Override
            public void onCityClick(TextView cityTv) {

            }

            @Override
            public void onFilterApplied(HashMap<String, Object> map) {
                // currentTab at the moment of applying picks which map is replaced. The same value
                // is the event type, so only the matching child reloads, and that child also saves
                // the map to preferences.
                if (currentTab == 1) {
                    hotFilterMap = map;
                } else {
                    newFilterMap = map;
                }
                EventBus.getDefault().post(new MoodFilterMapEvent(map, currentTab));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redEvent(MessageType type) {
        // Any MessageType refreshes the dot, whatever its content.
        if (type != null)
            refreshRedDot();
    }

    private void refreshRedDot() {
        // The dot follows the stored RED_MOOD_NOTICE flag.
        mIvNotifyRed.setVisibility(PrefUtils.isRedFlagSet(context, "RED_MOOD_NOTICE") ? View.VISIBLE : View.GONE);
    }

    //selectTab为1时选中热门，否则选中最新
    public void selectTab(int selectTab) {
        // Any value other than 1 selects the newest tab. The titles restyle through the page
        // listener when the page actually changes.
        if (selectTab == 1)
            mMoodViewpager.setCurrentItem(1);
        else
            mMoodViewpager.setCurrentItem(0);
    }

}
