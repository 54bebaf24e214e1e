/*
 * Butter Knife binding for PhotoTestAdapter.ViewHolder: the constructor looks up the required
 * photo and "more" image views in the item view and stores them on the holder, and unbind releases
 * both fields.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class PhotoTestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoTestAdapter.ViewHolder target;

  @UiThread
  public PhotoTestAdapter$ViewHolder_ViewBinding(PhotoTestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the view is missing or has the wrong
    // type.
    target.piv_photo = Utils.findRequiredViewAsType(source, R.id.piv_photo, "field 'piv_photo'", ImageView.class);
    target.piv_show_more = Utils.findRequiredViewAsType(source, R.id.piv_show_more, "field 'piv_show_more'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoTestAdapter.ViewHolder target = this.target;
    // Clearing the target first makes any later unbind call fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.piv_photo = null;
    target.piv_show_more = null;
  }
}
