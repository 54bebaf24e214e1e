/*
 * Fills and clears the four TextView fields of PayDetailAdapter.ViewHolder. ButterKnife.bind in
 * the holder's constructor runs this constructor before the holder reads tvState's colors.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class PayDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayDetailAdapter.ViewHolder target;

  @UiThread
  public PayDetailAdapter$ViewHolder_ViewBinding(PayDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing or non-TextView view for any of these ids throws and names the field, so
    // item_pay_detail must keep all four ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailAdapter.ViewHolder target = this.target;
    // Calling unbind again fails, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvFee = null;
    target.tvTime = null;
    target.tvState = null;
  }
}
