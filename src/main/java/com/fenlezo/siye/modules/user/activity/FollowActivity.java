/*
 * Shows two follow lists as pages of a ViewPager, each a FollowFragment built with a different
 * list type, under a pair of tab labels and a sliding indicator bar. Page 0 holds the
 * who-follows-me list and page 1 the me-follows-who list. Tapping a label selects its page. The
 * pager's listener moves the bar while a page scrolls and recolours the labels once a page is
 * selected. The views must be bound before initDataView runs, since it touches all of them.
 */
package com.fenlezo.siye.modules.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseNoPresenterActivity;
import com.fenlezo.lib.util.StatusBarHelper;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.fragment.FollowFragment;
import com.fenlezo.siye.utils.SystemUtils;

/**
 * ClassName : FollowActivity
 * Description : 关注
 */

public class FollowActivity extends BaseNoPresenterActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_who_follow_me)
    TextView tvWhoFollowMe;
    @BindView(R.id.tv_me_follow_who)
    TextView tvMeFollowWho;
    @BindView(R.id.ll_yellow_view)
    View llYellowView;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.v_bottom)
    View v_bottom;

    /* 我关注谁 */
    public static final int ME_FOLLOW_WHO = 1;
    /* 谁关注我 */
    public static final int WHO_FOLLOW_ME = 2;

    private Context mContext;

    /**
     * Holds the pager's pages in page order. The adapter reads this array directly, so index i
     * here is page i and its length is the page count.
     */
    private FollowFragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.bind(this);
        // Applies the status-bar styling to the root of the inflated layout, which is the first
        // child of the content frame.
        StatusBarHelper.applyStatusBar(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        mContext = this;
        v_bottom.setVisibility(View.GONE);
        initDataView();
    }

    private void initDataView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.my_follow);
        // Starts with the who-follows-me label highlighted, matching page 0, which the pager shows
        // first.
        tvWhoFollowMe.setTextColor(getResources().getColor(R.color.c_fece24));
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly during a drag or settle, so the bar tracks the scroll instead
                // of jumping when the page changes.
                refreshNavigatorBar(position, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Recolours the labels once the pager settles on a new page, whether it got there
                // by swipe or by a label tap.
                setTitleSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The array is created only once, and its two slots are overwritten on each call.
        if (fragments == null) {
            fragments = new FollowFragment[2];
        }
        // Order matters: slot 0 must match the label that selects item 0 and the label highlighted
        // at start.
        fragments[0] = FollowFragment.newInstance(WHO_FOLLOW_ME);
        fragments[1] = FollowFragment.newInstance(ME_FOLLOW_WHO);
        // Set only after the array is filled, because the adapter's getItem and getCount read it.
        vpPager.setAdapter(new FollowPagerAdapter(getSupportFragmentManager()));
    }


    /**
     * Each label selects its page by index, and the page change then recolours the labels through
     * onPageSelected.
     */
    @OnClick({R.id.iv_back, R.id.tv_who_follow_me, R.id.tv_me_follow_who})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_who_follow_me:
                vpPager.setCurrentItem(0);
                break;
            case R.id.tv_me_follow_who:
                vpPager.setCurrentItem(1);
                break;
        }
    }


    /**
     * Moves the indicator bar under the tabs while the pager scrolls.
     */
    private void refreshNavigatorBar(int position, int positionOffsetPixels) {
        // Rebuilds the bar's layout params on every scroll callback. The bar is 2 dp tall, as wide
        // as the child of llFollow at the current position, and offset by the scrolled distance
        // scaled from screen width to that child's width.
        int barHeight = SystemUtils.dpToPx(mContext, 2.0F);
        int barWidth = llFollow.getChildAt(position).getWidth();
        LinearLayout.LayoutParams barLinear = new LinearLayout.LayoutParams(barWidth, barHeight);
        int screenWidth = SystemUtils.getScreenWidth(mContext);
        // Both branches compute offset / screenWidth * barWidth + position * barWidth, because the
        // extra term is zero at position 0. Example: with a 1080 px screen and 540 px tabs,
        // position 0 dragged 540 px gives 540 / 1080 * 540 = 270, and position 1 at rest gives 0 +
        // 540 = 540.
        if (position == 0) {
            barLinear.leftMargin = (int) ((float) positionOffsetPixels / screenWidth * barWidth);
        } else {
            barLinear.leftMargin = (int) ((float) positionOffsetPixels / screenWidth * barWidth) + position * barWidth;
        }
        llYellowView.setLayoutParams(barLinear);
    }


    /**
     * Any position other than 0 or 1 leaves both colours as they were.
     */
    private void setTitleSelect(int position) {
        switch (position) {
            case 0:
                tvMeFollowWho.setTextColor(getResources().getColor(R.color.c_aa));
                tvWhoFollowMe.setTextColor(getResources().getColor(R.color.c_fece24));
                break;
            case 1:
                tvWhoFollowMe.setTextColor(getResources().getColor(R.color.c_aa));
                tvMeFollowWho.setTextColor(getResources().getColor(R.color.c_fece24));
                break;
        }
    }

    /**
     * Hands out the fragments already stored in the activity's array instead of building new ones,
     * so each page keeps the list type set in initDataView.
     */
    private class FollowPagerAdapter extends FragmentPagerAdapter {

        public FollowPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

}
