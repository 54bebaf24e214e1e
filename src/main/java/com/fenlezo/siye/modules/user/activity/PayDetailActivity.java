/*
 * Shows a two-page money detail screen, with income on page 0 and expenses on page 1, switched
 * either by swiping or by tapping the two tab labels. A ViewPager holds one PayDetailFragment per
 * page. initDataView builds both fragments into the shared fragments array, and FragmentAdapter
 * reads them from it. Pager scroll callbacks drive refreshNavigatorBar, which slides the indicator
 * under the tabs, and page selection drives setTitleSelect, which recolors the labels.
 * ButterKnife.bind in onCreate must run before initDataView, because that method uses the bound
 * views.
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
import com.fenlezo.siye.modules.user.fragment.PayDetailFragment;
import com.fenlezo.siye.utils.SystemUtils;

public class PayDetailActivity extends BaseNoPresenterActivity {


  /**
   * These page indexes are also the fragments array slots and the value passed to
   * PayDetailFragment.newInstance.
   */
  private static final int PAY_INTO_DETAIL = 0;
  private static final int PAY_OUT_DETAIL = 1;

  @BindView(R.id.iv_back)
  ImageView ivBack;

  @BindView(R.id.tv_title)
  TextView tvTitle;
  //支出
  @BindView(R.id.tv_pay_out_detail)
  TextView tv_pay_out_detail;
  //收入
  @BindView(R.id.tv_pay_into_detail)
  TextView tv_pay_into_detail;

  @BindView(R.id.ll_yellow_view)
  View llYellowView;

  @BindView(R.id.ll_pay_detail)
  LinearLayout ll_pay_detail;

  @BindView(R.id.vp_pager)
  ViewPager vpPager;
  //底部的view
  @BindView(R.id.v_bottom)
  View v_bottom;
  /**
   * Shared with FragmentAdapter, whose getItem and getCount read it directly, so it must be filled
   * before the adapter is set.
   */
  private PayDetailFragment[] fragments;
  private Context mContext;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_detail);
    ButterKnife.bind(this);
    // Passes the root of the inflated layout, which is the first child of the content frame.
    StatusBarHelper.applyStatusBar(this, ((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0));
    mContext = this;
    v_bottom.setVisibility(View.GONE);
    initDataView();
  }


  private void initDataView() {
    ivBack.setVisibility(View.VISIBLE);
    tvTitle.setText(R.string.loose_change_detail);
    // Page 0 is shown first, so its label starts in the highlight color; setTitleSelect takes over
    // once pages change.
    tv_pay_into_detail.setTextColor(getResources().getColor(R.color.c_fece24));
    vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
        // Runs on every scroll frame, so the indicator follows the finger instead of jumping when
        // the page settles.
        refreshNavigatorBar(position, positionOffsetPixels);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }

      @Override
      public void onPageSelected(int position) {
        setTitleSelect(position);
      }
    });

    // Both slots are refilled below even when the array already exists.
    if (fragments == null) {
      fragments = new PayDetailFragment[2];
    }
    fragments[PAY_INTO_DETAIL] = PayDetailFragment.newInstance(PAY_INTO_DETAIL);
    fragments[PAY_OUT_DETAIL] = PayDetailFragment.newInstance(PAY_OUT_DETAIL);
    vpPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
  }


  @OnClick({R.id.iv_back,R.id.tv_pay_into_detail,R.id.tv_pay_out_detail})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_pay_into_detail:
        // These indexes match PAY_INTO_DETAIL and PAY_OUT_DETAIL; changing the page fires
        // onPageSelected, which recolors the labels.
        vpPager.setCurrentItem(0);
        break;
      case R.id.tv_pay_out_detail:
        vpPager.setCurrentItem(1);
        break;
    }
  }

  /**
   * Moves the indicator bar under the tabs while the pager scrolls.
   */
  private void refreshNavigatorBar(int position, int positionOffsetPixels) {
    // The indicator is 2dp tall and one tab wide. Its left margin is the tab's own offset plus the
    // scroll progress, scaled from screen width to tab width. For example, on a 1080px screen with
    // 540px tabs, position 0 scrolled 540px gives 270, and position 1 with no offset gives 540.
    int h = SystemUtils.dpToPx(mContext, 2.0f);

    // Assumes the tabs are direct children of ll_pay_detail, in the same order as the pages.
    int itemWidth = ll_pay_detail.getChildAt(position).getWidth();

    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, h);

    int screenWidth = SystemUtils.getScreenWidth(mContext);

    if (position == 0) {//第一个item
      params.leftMargin = (int) (((float) positionOffsetPixels / screenWidth) * itemWidth);
    } else {
      params.leftMargin = (int) (((float) positionOffsetPixels / screenWidth) * itemWidth)
          + position * itemWidth;
    }
    llYellowView.setLayoutParams(params);
  }

  /**
   * An index other than 0 or 1 leaves both colors unchanged.
   */
  private void setTitleSelect(int currentItem) {
    switch (currentItem) {
      case 0:
        tv_pay_out_detail.setTextColor(getResources().getColor(R.color.c_aa));
        tv_pay_into_detail.setTextColor(getResources().getColor(R.color.c_fece24));
        break;
      case 1:
        tv_pay_into_detail.setTextColor(getResources().getColor(R.color.c_aa));
        tv_pay_out_detail.setTextColor(getResources().getColor(R.color.c_fece24));
        break;
    }
  }

  /**
   * getItem returns the instances prebuilt in initDataView by index, instead of creating fragments
   * on demand.
   */
  private class FragmentAdapter extends FragmentPagerAdapter {

    public FragmentAdapter(FragmentManager fm) {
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
