/*
 * Binds ImgListActivity's grid, add button and back arrow by id, and clears them again on unbind.
 * No click handlers are bound here; the activity sets its own listeners.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;

public class ImgListActivity_ViewBinding implements Unbinder {
  private ImgListActivity target;

  @UiThread
  public ImgListActivity_ViewBinding(ImgListActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the layout lacks the id or the view has another
    // type.
    target.srrvPhotoData = Utils.findRequiredViewAsType(source, R.id.srrv_photo_data, "field 'srrvPhotoData'", SwipeRefRecyclerView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgListActivity target = this.target;
    // Calling unbind twice throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srrvPhotoData = null;
    target.tv_ok = null;
    target.iv_back = null;
  }
}
