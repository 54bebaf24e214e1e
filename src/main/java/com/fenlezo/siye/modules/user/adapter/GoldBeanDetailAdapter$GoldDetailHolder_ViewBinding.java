/*
 * Fills and later clears the three TextView fields of GoldBeanDetailAdapter.GoldDetailHolder.
 * ButterKnife.bind in the holder's constructor finds this class by name and runs its constructor,
 * so the fields are set before the adapter writes any record into them.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class GoldBeanDetailAdapter$GoldDetailHolder_ViewBinding implements Unbinder {
  private GoldBeanDetailAdapter.GoldDetailHolder target;

  @UiThread
  public GoldBeanDetailAdapter$GoldDetailHolder_ViewBinding(
      GoldBeanDetailAdapter.GoldDetailHolder target, View source) {
    this.target = target;

    // Throws, naming the field, when source has no view with this id or the view is not a
    // TextView.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldBeanDetailAdapter.GoldDetailHolder target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTime = null;
    target.tvGoldCount = null;
  }
}
