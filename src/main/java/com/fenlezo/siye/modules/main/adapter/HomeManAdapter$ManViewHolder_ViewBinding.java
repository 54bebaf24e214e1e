/*
 * Butter Knife binding for HomeManAdapter.ManViewHolder. The constructor finds the title,
 * description, more link, nested RecyclerView and small no-data layout by id in the inflated item.
 * It assigns each to the holder, cast to its declared type. All five lookups are required, so an
 * item layout lacking any of these ids fails as soon as the holder is created. unbind clears the
 * fields and drops the target reference.
 */
package com.fenlezo.siye.modules.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class HomeManAdapter$ManViewHolder_ViewBinding implements Unbinder {
  private HomeManAdapter.ManViewHolder target;

  @UiThread
  public HomeManAdapter$ManViewHolder_ViewBinding(HomeManAdapter.ManViewHolder target,
      View source) {
    this.target = target;

    target.tvHomeManTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_man_title, "field 'tvHomeManTitle'", TextView.class);
    target.tvHomeManDesc = Utils.findRequiredViewAsType(source, R.id.tv_home_man_desc, "field 'tvHomeManDesc'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.rvHomeData = Utils.findRequiredViewAsType(source, R.id.rv_home_data, "field 'rvHomeData'", RecyclerView.class);
    target.ll_no_data_small = Utils.findRequiredViewAsType(source, R.id.ll_no_data_small, "field 'll_no_data_small'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeManAdapter.ManViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeManTitle = null;
    target.tvHomeManDesc = null;
    target.tvMore = null;
    target.rvHomeData = null;
    target.ll_no_data_small = null;
  }
}
