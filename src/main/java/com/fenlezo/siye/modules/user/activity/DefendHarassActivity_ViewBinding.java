/*
 * Generated ButterKnife binder that looks up each of the activity's eight view fields by id in the
 * source view and casts it to the field's declared type. unbind nulls the same fields and drops
 * its reference to the activity, so a binder can be cleared only once. Click listeners are not
 * wired here; the activity attaches them itself.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.button.SwitchButtonView;

public class DefendHarassActivity_ViewBinding implements Unbinder {
  private DefendHarassActivity target;

  @UiThread
  public DefendHarassActivity_ViewBinding(DefendHarassActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error ButterKnife raises when a required id is missing
    // or has the wrong view type.
    target.sbDefendWomanAccost = Utils.findRequiredViewAsType(source, R.id.sb_defend_woman_accost, "field 'sbDefendWomanAccost'", SwitchButtonView.class);
    target.sbDefendVideoFunction = Utils.findRequiredViewAsType(source, R.id.sb_defend_video_function, "field 'sbDefendVideoFunction'", SwitchButtonView.class);
    target.flAccost = Utils.findRequiredViewAsType(source, R.id.fl_accost, "field 'flAccost'", FrameLayout.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tvTip1'", TextView.class);
    target.flDefendWomanVideo = Utils.findRequiredViewAsType(source, R.id.fl_defend_woman_video, "field 'flDefendWomanVideo'", FrameLayout.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tvTip2'", TextView.class);
    target.sbDefendWomanVideoInvite = Utils.findRequiredViewAsType(source, R.id.sb_defend_woman_video_invite, "field 'sbDefendWomanVideoInvite'", SwitchButtonView.class);
    target.flDefendVideoFunction = Utils.findRequiredViewAsType(source, R.id.fl_defend_video_function, "field 'flDefendVideoFunction'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefendHarassActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbDefendWomanAccost = null;
    target.sbDefendVideoFunction = null;
    target.flAccost = null;
    target.tvTip1 = null;
    target.flDefendWomanVideo = null;
    target.tvTip2 = null;
    target.sbDefendWomanVideoInvite = null;
    target.flDefendVideoFunction = null;
  }
}
