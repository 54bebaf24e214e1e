/*
 * Binds the four views of a CallOhterUserDialog grid cell from a source view into its ViewHolder,
 * and clears them again on unbind. The constructor fills the holder's fields, and unbind may run
 * only once: a second call finds the holder reference already null and throws.
 */
package com.fenlezo.siye.widge.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class CallOhterUserDialog$ViewHolder_ViewBinding implements Unbinder {
  private CallOhterUserDialog.ViewHolder holder;

  @UiThread
  public CallOhterUserDialog$ViewHolder_ViewBinding(CallOhterUserDialog.ViewHolder holder, View
      source) {
    this.holder = holder;

    // Each lookup throws if the item layout lacks that id or the view has another type, and the
    // quoted field name appears in that error message.
    holder.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView
        .class);
    holder.tv_nickname_vip = Utils.findRequiredViewAsType(source, R.id.tv_nickname_vip, "field "
        + "'tv_nickname_vip'", TextView.class);
    holder.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'",
        TextView.class);
    holder.iv_gif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView
        .class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallOhterUserDialog.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing the fields is what makes a repeated unbind reach the
    // exception above.
    this.holder = null;

    holder.iv_img = null;
    holder.tv_nickname_vip = null;
    holder.tv_gold = null;
    holder.iv_gif = null;
  }
}
