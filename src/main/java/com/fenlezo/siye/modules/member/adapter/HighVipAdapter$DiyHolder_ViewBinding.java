/*
 * Connects DiyHolder's seven views to their ids in the product row layout and clears them on
 * unbind; HighVipAdapter reads these fields in onBindViewHolder.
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

public class HighVipAdapter$DiyHolder_ViewBinding implements Unbinder {
  private HighVipAdapter.DiyHolder target;

  @UiThread
  public HighVipAdapter$DiyHolder_ViewBinding(HighVipAdapter.DiyHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the row layout or the
    // view has another type, so the layout must contain all seven.
    target.tvNormalType = Utils.findRequiredViewAsType(source, R.id.tv_normal_type, "field 'tvNormalType'", TextView.class);
    target.tvNormalPrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_price, "field 'tvNormalPrice'", TextView.class);
    target.tvNormalOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_oldPrice, "field 'tvNormalOldPrice'", TextView.class);
    target.iv_select_vip = Utils.findRequiredViewAsType(source, R.id.iv_select_vip, "field 'iv_select_vip'", ImageView.class);
    target.tvNormalSavePrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_savePrice, "field 'tvNormalSavePrice'", TextView.class);
    target.rlNormalVip = Utils.findRequiredViewAsType(source, R.id.rl_normal_vip, "field 'rlNormalVip'", RelativeLayout.class);
    target.tvGoldBean = Utils.findRequiredViewAsType(source, R.id.tv_gold_bean, "field 'tvGoldBean'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighVipAdapter.DiyHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.tvNormalType = null;
    target.tvNormalPrice = null;
    target.tvNormalOldPrice = null;
    target.iv_select_vip = null;
    target.tvNormalSavePrice = null;
    target.rlNormalVip = null;
    target.tvGoldBean = null;
  }
}
