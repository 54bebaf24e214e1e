/*
 * Binds GreetSettingActivity's explanation text view and greeting switch to its fields, with no
 * click handling. unbind clears both fields, and a repeat call throws.
 */
package com.fenlezo.siye.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.button.SwitchButtonView;

public class GreetSettingActivity_ViewBinding implements Unbinder {
  private GreetSettingActivity target;

  @UiThread
  public GreetSettingActivity_ViewBinding(GreetSettingActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of the wrong type throws with the quoted
    // field description.
    target.explainContent = Utils.findRequiredViewAsType(source, R.id.explain_content, "field 'explainContent'", TextView.class);
    target.sbGreet = Utils.findRequiredViewAsType(source, R.id.sb_greet, "field 'sbGreet'", SwitchButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.explainContent = null;
    target.sbGreet = null;
  }
}
