/*
 * Finds the recycler and the empty-state views of PayDetailFragment under the source view and
 * assigns them to its fields, failing if an id is missing or has the wrong type. unbind sets those
 * fields back to null, and it may be called only once.
 */
package com.fenlezo.siye.modules.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;

public class PayDetailFragment_ViewBinding implements Unbinder {
  private PayDetailFragment target;

  @UiThread
  public PayDetailFragment_ViewBinding(PayDetailFragment target, View source) {
    this.target = target;

    target.srv_pay_detail_data = Utils.findRequiredViewAsType(source, R.id.srv_pay_detail_data, "field 'srv_pay_detail_data'", SwipeRefRecyclerView.class);
    target.ll_no_data_match = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'll_no_data_match'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailFragment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv_pay_detail_data = null;
    target.ll_no_data_match = null;
    target.tv_no_data = null;
  }
}
