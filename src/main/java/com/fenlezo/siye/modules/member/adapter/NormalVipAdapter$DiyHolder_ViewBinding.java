/*
 * Connects the six view fields of a NormalVipAdapter.DiyHolder to the views inside one inflated
 * VIP plan row, and later detaches them. The constructor fills every field from the source view.
 * unbind clears them again and can run only once per binding.
 */
package com.fenlezo.siye.modules.member.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class NormalVipAdapter$DiyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private NormalVipAdapter.DiyHolder target;

  @UiThread
  public NormalVipAdapter$DiyHolder_ViewBinding(NormalVipAdapter.DiyHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the source view or holds a view of
    // another class, ButterKnife throws, and the description text names the field.
    target.tvNormalType = Utils.findRequiredViewAsType(source, R.id.tv_normal_type, "field 'tvNormalType'", TextView.class);
    target.tvNormalPrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_price, "field 'tvNormalPrice'", TextView.class);
    target.tvNormalOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_oldPrice, "field 'tvNormalOldPrice'", TextView.class);
    target.iv_select_vip = Utils.findRequiredViewAsType(source, R.id.iv_select_vip, "field 'iv_select_vip'", ImageView.class);
    target.tvNormalSavePrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_savePrice, "field 'tvNormalSavePrice'", TextView.class);
    target.rlNormalVip = Utils.findRequiredViewAsType(source, R.id.rl_normal_vip, "field 'rlNormalVip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalVipAdapter.DiyHolder target = this.target;
    // The reference is cleared before the fields, so the holder lets go of its views and a second
    // call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalType = null;
    target.tvNormalPrice = null;
    target.tvNormalOldPrice = null;
    target.iv_select_vip = null;
    target.tvNormalSavePrice = null;
    target.rlNormalVip = null;
  }
}
