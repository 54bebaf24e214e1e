/*
 * Binds the coin detail screen's list, empty-state container and empty-state text to the
 * activity's fields, finding and type-checking each one in the source view. unbind nulls those
 * fields and refuses to run a second time.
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

public class GoldDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private GoldDetailActivity target;

  @UiThread
  public GoldDetailActivity_ViewBinding(GoldDetailActivity target, View source) {
    this.target = target;

    target.rvGoldDetailData = Utils.findRequiredViewAsType(source, R.id.srrrv_gold_detail_data, "field 'rvGoldDetailData'", SwipeRefRecyclerView.class);
    target.ll_no_data_match = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'll_no_data_match'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldDetailActivity target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoldDetailData = null;
    target.ll_no_data_match = null;
    target.tv_no_data = null;
  }
}
