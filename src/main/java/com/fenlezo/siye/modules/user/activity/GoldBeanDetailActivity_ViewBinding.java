/*
 * Binds the gold bean detail screen's list, empty-state container and empty-state text to the
 * activity's fields. Construction fails if any id is missing or has the wrong type. unbind clears
 * those fields and throws if it is called a second time.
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

public class GoldBeanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which the check at the start of unbind relies on.
   */
  private GoldBeanDetailActivity target;

  @UiThread
  public GoldBeanDetailActivity_ViewBinding(GoldBeanDetailActivity target, View source) {
    this.target = target;

    target.rvDetailData = Utils.findRequiredViewAsType(source, R.id.srrrv_detail_data, "field 'rvDetailData'", SwipeRefRecyclerView.class);
    target.ll_no_data_match = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'll_no_data_match'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldBeanDetailActivity target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetailData = null;
    target.ll_no_data_match = null;
    target.tv_no_data = null;
  }
}
