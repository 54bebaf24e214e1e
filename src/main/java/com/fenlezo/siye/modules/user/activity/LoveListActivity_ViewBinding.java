/*
 * Assigns LoveListActivity's six view fields, the title bar, tip, list and empty panel, by looking
 * up each id in the source view as a required view of the given type, and sets them back to null
 * in unbind.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;

public class LoveListActivity_ViewBinding implements Unbinder {
  private LoveListActivity target;

  @UiThread
  public LoveListActivity_ViewBinding(LoveListActivity target, View source) {
    // The target is kept so unbind can clear the same six fields later.
    this.target = target;

    // Each lookup requires the id to be in the layout and of the stated type; the string names the
    // field in the error raised when it is not.
    target.tvLoveTip = Utils.findRequiredViewAsType(source, R.id.tv_love_tip, "field 'tvLoveTip'", TextView.class);
    target.srrvLoveDatas = Utils.findRequiredViewAsType(source, R.id.srrv_love_datas, "field 'srrvLoveDatas'", SwipeRefRecyclerView.class);
    target.ll_no_data_match = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'll_no_data_match'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveListActivity target = this.target;
    // The target is cleared before the fields, so unbind runs only once and a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoveTip = null;
    target.srrvLoveDatas = null;
    target.ll_no_data_match = null;
    target.tv_no_data = null;
    target.iv_back = null;
    target.tv_title = null;
  }
}
