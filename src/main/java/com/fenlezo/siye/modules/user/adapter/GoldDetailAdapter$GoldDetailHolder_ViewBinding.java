/*
 * Fills and clears the three TextView fields of GoldDetailAdapter.GoldDetailHolder.
 * ButterKnife.bind in the holder's constructor runs this constructor, and unbind nulls the fields
 * again.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class GoldDetailAdapter$GoldDetailHolder_ViewBinding implements Unbinder {
  private GoldDetailAdapter.GoldDetailHolder target;

  @UiThread
  public GoldDetailAdapter$GoldDetailHolder_ViewBinding(GoldDetailAdapter.GoldDetailHolder target,
      View source) {
    this.target = target;

    // The ids match GoldBeanDetailAdapter's holder because both inflate item_gold_detail. A
    // missing or wrongly typed view throws.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldDetailAdapter.GoldDetailHolder target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTime = null;
    target.tvGoldCount = null;
  }
}
