/*
 * Copies view references from an inflated list item into the fields of a GreetDialog item holder,
 * and clears them again on unbind.
 */
package com.fenlezo.siye.utils.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.ProportionImageView;
import com.fenlezo.siye.R;

public class GreetDialog$GreetAdapter$GreetVH_ViewBinding implements Unbinder {
  private GreetDialog.GreetAdapter.GreetVH target;

  @UiThread
  public GreetDialog$GreetAdapter$GreetVH_ViewBinding(GreetDialog.GreetAdapter.GreetVH target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it; findRequiredViewAsType throws
    // if the id is absent or the view has another type, and the quoted field name goes into the
    // message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ProportionImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ll_hail_item = Utils.findRequiredViewAsType(source, R.id.ll_hail_item, "field 'll_hail_item'", LinearLayout.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.iv_normal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'iv_normal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetDialog.GreetAdapter.GreetVH target = this.target;
    // A second unbind finds target already null and fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first releases the holder and marks this binding as spent.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.ll_hail_item = null;
    target.iv_select = null;
    target.iv_normal = null;
  }
}
