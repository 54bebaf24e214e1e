/*
 * Binds the list, empty-state text and empty-state panel of PraiseListActivity into its fields,
 * and clears them on unbind.
 */
package com.fenlezo.siye.modules.mood.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;

public class PraiseListActivity_ViewBinding implements Unbinder {
  private PraiseListActivity target;

  @UiThread
  public PraiseListActivity_ViewBinding(PraiseListActivity target, View source) {
    this.target = target;

    target.mSrrvDatas = Utils.findRequiredViewAsType(source, R.id.srrv_praise_datas, "field 'mSrrvDatas'", SwipeRefRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llNoDataMatch = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'llNoDataMatch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseListActivity target = this.target;
    // Throws on a second unbind; target is dropped first, so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrrvDatas = null;
    target.tvNoData = null;
    target.llNoDataMatch = null;
  }
}
