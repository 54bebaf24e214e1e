/*
 * Assigns LooseChangeDetailActivity's three view fields by looking up each id in the source view
 * as a required view of the given type, and sets them back to null in unbind.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;

public class LooseChangeDetailActivity_ViewBinding implements Unbinder {
  private LooseChangeDetailActivity target;

  @UiThread
  public LooseChangeDetailActivity_ViewBinding(LooseChangeDetailActivity target, View source) {
    // The target is kept so that unbind can clear the same fields later.
    this.target = target;

    target.srv_pay_detail_data = Utils.findRequiredViewAsType(source, R.id.srv_pay_detail_data, "field 'srv_pay_detail_data'", SwipeRefRecyclerView.class);
    target.ll_no_data_match = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'll_no_data_match'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LooseChangeDetailActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv_pay_detail_data = null;
    target.ll_no_data_match = null;
    target.tv_no_data = null;
  }
}
