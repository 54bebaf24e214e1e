/*
 * Tabbed screen for four lists: chum, follow, fans and visitors. Each tab is a
 * ChumFollowFansFragment built for its position, and the opening tab comes from the POS extra.
 * After layout, setIndicator uses reflection to reshape the tab strip into equal-width tabs with
 * side margins. The search icon opens the user-id search screen.
 */
package com.fenlezo.siye.modules.user.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.lib.base.BaseFragment;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.adapter.FragmentPagerListAdapter;
import com.fenlezo.siye.modules.user.fragment.ChumFollowFansFragment;
import com.fenlezo.siye.utils.Navigator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: ${常用关注粉丝}
 */

public class ChumFollowFansActivity extends BaseContentActivity {

    /**
     * These positions index both the fragment list and the titles array, so the two must stay in
     * the same order.
     */
    public static final int POS_CHUM = 0;
    public static final int POS_FOLLOW = 1;
    public static final int POS_FANS = 2;
    public static final int POS_VISITORS = 3;

    /**
     * Intent extra for the starting tab; it defaults to 0, the chum tab.
     */
    public static final String POS = "POS";


    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp_datas)
    ViewPager vpDatas;
    @BindView(R.id.v_bottom)
    View v_bottom;


    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_chum_follow_fans, R.string.contacts_user, true);
        // ivSetting is used right after this call, and it is bound in initRealView, so the views
        // must already be bound here.
        showRealView();
        ivSetting.setImageResource(R.mipmap.ic_search_id);
        ivSetting.setVisibility(View.VISIBLE);

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(ChumFollowFansFragment.newInstance(POS_CHUM));
        fragments.add(ChumFollowFansFragment.newInstance(POS_FOLLOW));
        fragments.add(ChumFollowFansFragment.newInstance(POS_FANS));
        fragments.add(ChumFollowFansFragment.newInstance(POS_VISITORS));
        vpDatas.setAdapter(new TitleAdapter(mContext, getSupportFragmentManager(), fragments));
        tl.setupWithViewPager(vpDatas);
        // An out-of-range value is clamped by ViewPager to the first or last tab.
        vpDatas.setCurrentItem(getIntent().getIntExtra(POS, 0));
    }

    @OnClick(R.id.iv_setting)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                Navigator.startSearchUIdActivity(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initRealView(View rootView) {
        super.initRealView(rootView);
        ButterKnife.bind(this);
        v_bottom.setVisibility(View.GONE);
        // Posted so that it runs after the tab views made by setupWithViewPager are laid out.
        tl.post(() -> {
            setIndicator(tl, 26, 26);
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter or view contract of its own.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * Reaches the TabLayout's private field "slidingTabIndicator" (support library 28) through
     * reflection. This depends on that internal field name in the support library in use.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display density; for example, 26 dip at density
        // 3.0 gives 78 px, truncated to an int.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        // Each tab view gets zero width and weight 1, so all tabs share the strip width equally,
        // inset by the left and right margins.
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Clears the tab's own padding so the margins alone set the spacing.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    private class TitleAdapter extends FragmentPagerListAdapter {
        /**
         * Titles are read from mContext when the adapter is built; there are four entries, one for
         * each position constant.
         */
        String[] titles = {mContext.getString(R.string.chum),
                mContext.getString(R.string.follow),
                mContext.getString(R.string.fans),
                mContext.getString(R.string.visitors)
        };

        TitleAdapter(Context context, FragmentManager fragmentManager, List<? extends BaseFragment> mList) {
            super(context, fragmentManager, mList);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 3 throw here.
            return titles[position];
        }
    }

}
