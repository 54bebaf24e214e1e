/*
 * Binds the fragment's view fields from the inflated root and routes clicks from six views to
 * onViewClicked. unbind reverses this: it nulls the fields and removes the listeners, and it
 * throws if called a second time. The constructor must run before the fragment touches any bound
 * field. findRequiredView throws when an id is absent from the layout, so every listed id must
 * exist in it.
 */
package com.fenlezo.siye.modules.secretlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.constrainLayout.FreeRecommendConstrainLayout;

public class SecretLiveFragment_ViewBinding implements Unbinder {
  private SecretLiveFragment target;

  /**
   * These keep the clickable views so unbind can clear their listeners. The two top views have no
   * field on the fragment and are held only here.
   */
  private View tvFirstPagerView;
  private View tvSecondPagerView;
  private View tvSettingView;
  private View tvInviteRadarView;
  private View vSecretTop1View;
  private View vSecretTop2View;

  /**
   * Runs on the UI thread; the view is looked up once per id, then cast and stored on the target.
   */
  @UiThread
  public SecretLiveFragment_ViewBinding(final SecretLiveFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_first_pager, "field 'tvFirstPager' and method 'onViewClicked'");
    target.tvFirstPager = Utils.castView(view, R.id.tv_first_pager, "field 'tvFirstPager'", TextView.class);
    tvFirstPagerView = view;
    // The debouncing listener drops repeat clicks until the previous one has been handled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_pager, "field 'tvSecondPager' and method 'onViewClicked'");
    target.tvSecondPager = Utils.castView(view, R.id.tv_second_pager, "field 'tvSecondPager'", TextView.class);
    tvSecondPagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.llTextHead = Utils.findRequiredViewAsType(source, R.id.ll_text_head, "field 'llTextHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSlipLine = Utils.findRequiredViewAsType(source, R.id.iv_slip_line, "field 'ivSlipLine'", ImageView.class);
    target.secretLiveViewpager = Utils.findRequiredViewAsType(source, R.id.secret_live_viewpager, "field 'secretLiveViewpager'", ViewPager.class);
    target.tv_red_setting = Utils.findRequiredViewAsType(source, R.id.tv_red_setting, "field 'tv_red_setting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_radar, "field 'tv_invite_radar' and method 'onViewClicked'");
    target.tv_invite_radar = Utils.castView(view, R.id.tv_invite_radar, "field 'tv_invite_radar'", TextView.class);
    tvInviteRadarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_red_invite_radar = Utils.findRequiredViewAsType(source, R.id.tv_red_invite_radar, "field 'tv_red_invite_radar'", TextView.class);
    target.frcl_free_recommend = Utils.findRequiredViewAsType(source, R.id.frcl_free_recommend, "field 'frcl_free_recommend'", FreeRecommendConstrainLayout.class);
    // These views are looked up only to attach the click handler; onViewClicked tells them apart
    // by id.
    view = Utils.findRequiredView(source, R.id.v_secret_top1, "method 'onViewClicked'");
    vSecretTop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_secret_top2, "method 'onViewClicked'");
    vSecretTop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    SecretLiveFragment target = this.target;
    // Clearing target first makes any second unbind call fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment keeps no references to the destroyed view hierarchy.
    target.tvFirstPager = null;
    target.tvSecondPager = null;
    target.llTextHead = null;
    target.tvSetting = null;
    target.ivSlipLine = null;
    target.secretLiveViewpager = null;
    target.tv_red_setting = null;
    target.tv_invite_radar = null;
    target.tv_red_invite_radar = null;
    target.frcl_free_recommend = null;

    // Removes each stored click listener before dropping the view reference, so later clicks can
    // no longer reach the fragment.
    tvFirstPagerView.setOnClickListener(null);
    tvFirstPagerView = null;
    tvSecondPagerView.setOnClickListener(null);
    tvSecondPagerView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvInviteRadarView.setOnClickListener(null);
    tvInviteRadarView = null;
    vSecretTop1View.setOnClickListener(null);
    vSecretTop1View = null;
    vSecretTop2View.setOnClickListener(null);
    vSecretTop2View = null;
  }
}
