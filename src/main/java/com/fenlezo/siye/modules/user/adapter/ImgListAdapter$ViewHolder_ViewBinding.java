/*
 * Fills and clears the single ImageView field piv_photo of ImgListAdapter.ViewHolder.
 * ButterKnife.bind in the holder's constructor runs this constructor.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class ImgListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImgListAdapter.ViewHolder target;

  @UiThread
  public ImgListAdapter$ViewHolder_ViewBinding(ImgListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Only the lookup happens here. The adapter later overwrites this view's id with the row
    // position, which does not change what this field refers to.
    target.piv_photo = Utils.findRequiredViewAsType(source, R.id.piv_photo, "field 'piv_photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.piv_photo = null;
  }
}
