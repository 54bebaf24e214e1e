/*
 * Butter Knife binding for PhotoAdapter.ViewHolder: the constructor fills the holder's two image
 * fields from the item view, and unbind clears them.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class PhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoAdapter.ViewHolder target;

  @UiThread
  public PhotoAdapter$ViewHolder_ViewBinding(PhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field name string is used in the error raised when the required view is missing or has
    // another type.
    target.piv_photo = Utils.findRequiredViewAsType(source, R.id.piv_photo, "field 'piv_photo'", ImageView.class);
    target.piv_show_more = Utils.findRequiredViewAsType(source, R.id.piv_show_more, "field 'piv_show_more'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAdapter.ViewHolder target = this.target;
    // A second unbind throws, so each binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.piv_photo = null;
    target.piv_show_more = null;
  }
}
