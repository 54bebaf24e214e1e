/*
 * Butter Knife binding for HomeAdapter.ViewHolder. The constructor looks up the four row views by
 * id in the inflated item and assigns them to the holder's fields, cast to each field's type.
 * unbind nulls those fields again. Every lookup is required, so an item layout missing one of
 * these ids, or holding a view of another type, fails while the holder is built rather than at
 * first use.
 */
package com.fenlezo.siye.modules.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyAsyncImageView;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class HomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolder target;

  @UiThread
  public HomeAdapter$ViewHolder_ViewBinding(HomeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", MyAsyncImageView.class);
    target.dctv_nickname_member = Utils.findRequiredViewAsType(source, R.id.dctv_nickname_member, "field 'dctv_nickname_member'", DrawableCenterTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewHolder target = this.target;
    // unbind works once; the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.ivHead = null;
    target.dctv_nickname_member = null;
    target.tvInfo = null;
  }
}
