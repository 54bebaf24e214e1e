/*
 * Binds the blacklist row holder's four views by looking each one up by id in the row view and
 * storing it in the holder's fields, then clears those fields again on unbind.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class BlacklistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlacklistAdapter.ViewHolder target;

  @UiThread
  public BlacklistAdapter$ViewHolder_ViewBinding(BlacklistAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is of another class, and the
    // quoted field name goes into that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRelieve = Utils.findRequiredViewAsType(source, R.id.tv_relieve, "field 'tvRelieve'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlacklistAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvRelieve = null;
  }
}
