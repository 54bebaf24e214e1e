/*
 * Binds the two fields of a SelectLoveAdapter.NodataHolder, the message text and its container, to
 * the views of the no-data layout. It clears them on unbind, which may run only once.
 */
package com.fenlezo.siye.modules.member.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class SelectLoveAdapter$NodataHolder_ViewBinding implements Unbinder {
  private SelectLoveAdapter.NodataHolder target;

  @UiThread
  public SelectLoveAdapter$NodataHolder_ViewBinding(SelectLoveAdapter.NodataHolder target,
      View source) {
    this.target = target;

    // Both lookups are required. A missing id or a view of the wrong class makes ButterKnife
    // throw, naming the field.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llNoDataMatch = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'llNoDataMatch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLoveAdapter.NodataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.llNoDataMatch = null;
  }
}
