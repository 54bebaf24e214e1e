/*
 * Finds the list, the empty-state panel and its text view of BlacklistActivity in the root view
 * and assigns them to its fields. unbind nulls the same three fields and marks the binding as
 * cleared.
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

public class BlacklistActivity_ViewBinding implements Unbinder {
  private BlacklistActivity target;

  @UiThread
  public BlacklistActivity_ViewBinding(BlacklistActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or if the view has a different type,
    // and the message names the field.
    target.srrvBlacklist = Utils.findRequiredViewAsType(source, R.id.srrv_blacklist, "field 'srrvBlacklist'", SwipeRefRecyclerView.class);
    target.llNoDataMatch = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'llNoDataMatch'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlacklistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srrvBlacklist = null;
    target.llNoDataMatch = null;
    target.tvNoData = null;
  }
}
