/*
 * Butter Knife binding for HomeManUserAdapter.ViewHolder. The constructor resolves the row
 * container, avatar, nickname view and info text by id in the inflated cell. It stores each in its
 * holder field, cast to the field's type. Every lookup is required, so a missing or differently
 * typed view fails when the holder is created. unbind clears target first, so a repeated call
 * throws, then nulls all four fields.
 */
package com.fenlezo.siye.modules.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class HomeManUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeManUserAdapter.ViewHolder target;

  @UiThread
  public HomeManUserAdapter$ViewHolder_ViewBinding(HomeManUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rlItemMain = Utils.findRequiredViewAsType(source, R.id.rl_item_main, "field 'rlItemMain'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.dctv_nickname_member = Utils.findRequiredViewAsType(source, R.id.dctv_nickname_member, "field 'dctv_nickname_member'", DrawableCenterTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeManUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItemMain = null;
    target.ivHead = null;
    target.dctv_nickname_member = null;
    target.tvInfo = null;
  }
}
