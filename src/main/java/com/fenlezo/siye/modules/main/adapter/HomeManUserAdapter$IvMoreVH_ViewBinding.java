/*
 * Butter Knife binding for HomeManUserAdapter.IvMoreVH. The constructor finds the required
 * iv_view_more image in the inflated cell and assigns it to the holder. It fails if that id is
 * absent or is not an ImageView. unbind nulls the field and throws if called a second time.
 */
package com.fenlezo.siye.modules.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class HomeManUserAdapter$IvMoreVH_ViewBinding implements Unbinder {
  private HomeManUserAdapter.IvMoreVH target;

  @UiThread
  public HomeManUserAdapter$IvMoreVH_ViewBinding(HomeManUserAdapter.IvMoreVH target, View source) {
    this.target = target;

    target.ivViewMore = Utils.findRequiredViewAsType(source, R.id.iv_view_more, "field 'ivViewMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeManUserAdapter.IvMoreVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivViewMore = null;
  }
}
