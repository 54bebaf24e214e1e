/*
 * Connects SecretLiveOldFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in the fragment's field. For the five header views it also
 * installs a debouncing click listener that forwards to onViewClicked. It keeps its own references
 * to those five views so unbind can detach their listeners, and unbind clears every field and may
 * run only once per binding.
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

public class SecretLiveOldFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the bindings as already cleared.
   */
  private SecretLiveOldFragment target;

  /**
   * Kept only so unbind can remove this view's click listener, and the same holds for the other
   * view fields below.
   */
  private View viewThirdPager;

  private View viewFirstPager;

  private View viewSetting;

  private View viewSecondPager;

  private View viewInviteRadar;

  @UiThread
  public SecretLiveOldFragment_ViewBinding(final SecretLiveOldFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id, and the description string is used only in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_first_pager, "field 'tvFirstPager' and method 'onViewClicked'");
    target.tvFirstPager = Utils.castView(view, R.id.tv_first_pager, "field 'tvFirstPager'", TextView.class);
    viewFirstPager = view;
    // DebouncingOnClickListener ignores further clicks until its reset, posted to the main thread,
    // has run. Rapid taps therefore call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_pager, "field 'tvSecondPager' and method 'onViewClicked'");
    target.tvSecondPager = Utils.castView(view, R.id.tv_second_pager, "field 'tvSecondPager'", TextView.class);
    viewSecondPager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_third_pager, "field 'tvThirdPager' and method 'onViewClicked'");
    target.tvThirdPager = Utils.castView(view, R.id.tv_third_pager, "field 'tvThirdPager'", TextView.class);
    viewThirdPager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here.
    target.llTextHead = Utils.findRequiredViewAsType(source, R.id.ll_text_head, "field 'llTextHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    viewSetting = view;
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
    viewInviteRadar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_red_invite_radar = Utils.findRequiredViewAsType(source, R.id.tv_red_invite_radar, "field 'tv_red_invite_radar'", TextView.class);
    target.frcl_free_recommend = Utils.findRequiredViewAsType(source, R.id.frcl_free_recommend, "field 'frcl_free_recommend'", FreeRecommendConstrainLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretLiveOldFragment target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so the guard above stops any later call.
    this.target = null;

    target.tvFirstPager = null;
    target.tvSecondPager = null;
    target.tvThirdPager = null;
    target.llTextHead = null;
    target.tvSetting = null;
    target.ivSlipLine = null;
    target.secretLiveViewpager = null;
    target.tv_red_setting = null;
    target.tv_invite_radar = null;
    target.tv_red_invite_radar = null;
    target.frcl_free_recommend = null;

    // Removing the listeners stops the old views from calling onViewClicked on a fragment whose
    // view fields are now null.
    viewFirstPager.setOnClickListener(null);
    viewFirstPager = null;
    viewSecondPager.setOnClickListener(null);
    viewSecondPager = null;
    viewThirdPager.setOnClickListener(null);
    viewThirdPager = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewInviteRadar.setOnClickListener(null);
    viewInviteRadar = null;
  }
}
