/*
 * "My gifts" screen with two pages in a ViewPager, received gifts at index 0 and sent gifts at
 * index 1, each a GiftListFragment. Tapping a tab label sets the pager page; swiping moves the
 * yellow indicator under the labels through refreshNavigatorBar, and a settled page recolors the
 * labels through setTitleSelect. OBTAIN_GIFT and SEND_OUT_GIFT serve both as indexes into the
 * fragment array and as the argument passed to GiftListFragment.newInstance.
 */
package com.fenlezo.siye.modules.gift.activity;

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
import com.fenlezo.siye.modules.gift.fragment.GiftListFragment;
import com.fenlezo.siye.utils.SystemUtils;

/**
 * 我的礼物页面
 *
 * 功能描述：展示礼物列表
 */
public class MyGiftActivity extends BaseNoPresenterActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_bottom)
    View vBottom;
    @BindView(R.id.tv_obtain_gift)
    TextView tvObtainGift;//获得礼物
    @BindView(R.id.tv_send_out_gift)
    TextView tvSendOutGift;//送出礼物
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.ll_yellow_view)
    View llYellowView;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    /**
     * Set to this activity in onCreate before initDataView, which relies on it for pixel and
     * screen-width lookups.
     */
    private Context mContext;

    private GiftListFragment[] fragments;

    /**
     * 获得礼物
     */
    public static final int OBTAIN_GIFT = 0;
    /**
     * 送出礼物
     */
    public static final int SEND_OUT_GIFT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift);
        ButterKnife.bind(this);
        // The status bar is set up against the first child of the content root, so the layout must
        // already be set.
        StatusBarHelper.setupStatusBar(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        mContext = this;
        vBottom.setVisibility(View.GONE);
        initDataView();
    }

    private void initDataView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.my_gift);
        // The received label starts highlighted because the pager opens on page 0 and
        // onPageSelected is not called for that first page.
        tvObtainGift.setTextColor(getResources().getColor(R.color.c_fece24));
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a swipe, position is the page on the left and the pixel offset measures
                // how far the next page has moved in.
                refreshNavigatorBar(position, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                setTitleSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The array is created only once, but both fragments are rebuilt on every call.
        if (fragments == null) {
            fragments = new GiftListFragment[2];
        }
        fragments[OBTAIN_GIFT] = GiftListFragment.newInstance(OBTAIN_GIFT);
        fragments[SEND_OUT_GIFT] = GiftListFragment.newInstance(SEND_OUT_GIFT);
        // The adapter is attached after the array is filled because getItem reads it directly.
        vpPager.setAdapter(new GiftPagerAdapter(getSupportFragmentManager()));
    }

    @OnClick({R.id.iv_back, R.id.tv_obtain_gift, R.id.tv_send_out_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_obtain_gift:
                // Index 0 is OBTAIN_GIFT and 1 is SEND_OUT_GIFT.
                vpPager.setCurrentItem(0);
                break;
            case R.id.tv_send_out_gift:
                vpPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * 刷新底部黄色的提示
     */
    private void refreshNavigatorBar(int position, int positionOffsetPixels) {
        // The indicator is 2dp tall and as wide as the label at the same index in llGift, so
        // llGift must have a child per page.
        int viewHeight = SystemUtils.dpToPx(mContext, 2.0f);
        int viewWidth = llGift.getChildAt(position).getWidth();
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(viewWidth,
                viewHeight);
        int screenWidth = SystemUtils.getScreenWidth(mContext);
        // Both branches compute offset / screenWidth * viewWidth + position * viewWidth. With a
        // 1080px screen and 540px labels, halfway from page 0 gives 540 / 1080 * 540 = 270, and
        // page 1 at rest gives 0 + 540 = 540.
        if (position == 0) {
            viewParams.leftMargin = (int) ((positionOffsetPixels
                    / (float) screenWidth * viewWidth));
        } else {
            viewParams.leftMargin = (int) ((positionOffsetPixels
                    / (float) screenWidth * viewWidth))
                    + position * viewWidth;
        }
        // New layout params replace the old ones on every scroll callback.
        llYellowView.setLayoutParams(viewParams);
    }

    /**
     * 设置顶部标签是否被选中
     */
    private void setTitleSelect(int position) {
        switch (position) {
            case OBTAIN_GIFT:
                // The inactive label gets the grey color and the active one the yellow color;
                // other positions leave both unchanged.
                tvSendOutGift.setTextColor(getResources().getColor(R.color.c_aa));
                tvObtainGift.setTextColor(getResources().getColor(R.color.c_fece24));
                break;
            case SEND_OUT_GIFT:
                tvObtainGift.setTextColor(getResources().getColor(R.color.c_aa));
                tvSendOutGift.setTextColor(getResources().getColor(R.color.c_fece24));
            default:
                break;
        }
    }

    private class GiftPagerAdapter extends FragmentPagerAdapter {

        public GiftPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for that index, not a new fragment.
            return fragments[position];
        }

        @Override
        public int getCount() {
            // Always 2, matching the two indexes filled in initDataView.
            return fragments.length;
        }
    }
}
