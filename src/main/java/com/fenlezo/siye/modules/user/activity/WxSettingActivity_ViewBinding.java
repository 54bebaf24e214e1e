/*
 * ButterKnife binding for WxSettingActivity. The constructor looks up the four row and icon views
 * in the given root and assigns them to the activity's fields, throwing if an id is missing or has
 * another type. unbind clears those fields.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class WxSettingActivity_ViewBinding implements Unbinder {
  private WxSettingActivity target;

  @UiThread
  public WxSettingActivity_ViewBinding(WxSettingActivity target, View source) {
    this.target = target;

    target.ivUpShelvesWx = Utils.findRequiredViewAsType(source, R.id.iv_up_shelves_wx, "field 'ivUpShelvesWx'", ImageView.class);
    target.rlUpShelvesWx = Utils.findRequiredViewAsType(source, R.id.rl_up_shelves_wx, "field 'rlUpShelvesWx'", RelativeLayout.class);
    target.ivDownShelvesWx = Utils.findRequiredViewAsType(source, R.id.iv_down_shelves_wx, "field 'ivDownShelvesWx'", ImageView.class);
    target.rlDownShelvesWx = Utils.findRequiredViewAsType(source, R.id.rl_down_shelves_wx, "field 'rlDownShelvesWx'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxSettingActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUpShelvesWx = null;
    target.rlUpShelvesWx = null;
    target.ivDownShelvesWx = null;
    target.rlDownShelvesWx = null;
  }
}
