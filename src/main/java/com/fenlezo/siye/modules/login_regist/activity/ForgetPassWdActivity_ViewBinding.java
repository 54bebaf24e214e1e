/*
 * Looks up each of ForgetPassWdActivity's bound views by id in the given root and assigns it to
 * the matching field. Clicks on the commit button are routed to onViewClicked through a
 * DebouncingOnClickListener. unbind reverses this: it nulls the fields and detaches the click
 * listener, and it throws if it is called a second time.
 */
package com.fenlezo.siye.modules.login_regist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.PowerfulEditText;

public class ForgetPassWdActivity_ViewBinding implements Unbinder {
  private ForgetPassWdActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View commitView;

  @UiThread
  public ForgetPassWdActivity_ViewBinding(final ForgetPassWdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", PowerfulEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", PowerfulEditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", PowerfulEditText.class);
    // Looked up once and used both for the btn_commit field and for the click handler.
    view = Utils.findRequiredView(source, R.id.btn_forget_passwd_commit, "field 'btn_commit' and method 'onViewClicked'");
    target.btn_commit = Utils.castView(view, R.id.btn_forget_passwd_commit, "field 'btn_commit'", MyGradientRoundButton.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassWdActivity target = this.target;
    // target is set to null on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPass = null;
    target.btn_commit = null;

    // The listener is removed so the button no longer reaches back to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
