/*
 * Wires RegInviteCodeActivity's tip, code field and submit button to the view tree. It routes
 * clicks on the submit button and the skip link to the activity's onViewClicked, which switches on
 * the view id. Both clickable views are held here so unbind can detach their listeners; unbind
 * also nulls the three activity fields.
 */
package com.fenlezo.siye.modules.login_regist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class RegInviteCodeActivity_ViewBinding implements Unbinder {
  private RegInviteCodeActivity target;

  private View getCodeView;

  private View skipView;

  @UiThread
  public RegInviteCodeActivity_ViewBinding(RegInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The skip link has no activity field, so this reference is the only handle unbind has to it.
    view = Utils.findRequiredView(source, R.id.tv_skip_main, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegInviteCodeActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.etCode = null;
    target.tvGet = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
