/*
 * Fills LoveHolder's ivSelect from the item view and clears it again on unbind.
 */
package com.fenlezo.siye.modules.member.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class HighLoveAdapter$LoveHolder_ViewBinding implements Unbinder {
  private HighLoveAdapter.LoveHolder target;

  @UiThread
  public HighLoveAdapter$LoveHolder_ViewBinding(HighLoveAdapter.LoveHolder target, View source) {
    this.target = target;

    // Throws if the item layout lacks iv_select or if that view is not an ImageView.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighLoveAdapter.LoveHolder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
  }
}
