/*
 * Connects ChumFollowFansActivity's annotated fields to its layout and sends clicks on the search
 * icon to onViewClicked. unbind nulls the fields and removes that listener, and a second call
 * throws.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class ChumFollowFansActivity_ViewBinding implements Unbinder {
  private ChumFollowFansActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View ivSettingView;

  @UiThread
  public ChumFollowFansActivity_ViewBinding(final ChumFollowFansActivity target, View source) {
    this.target = target;

    View view;
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vpDatas = Utils.findRequiredViewAsType(source, R.id.vp_datas, "field 'vpDatas'", ViewPager.class);
    // v_bottom is kept as a plain View, so no cast is needed.
    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // Ignores fast repeat taps and forwards one tap to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChumFollowFansActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.vpDatas = null;
    target.v_bottom = null;
    target.ivSetting = null;

    // Removes the click listener before dropping the reference.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
