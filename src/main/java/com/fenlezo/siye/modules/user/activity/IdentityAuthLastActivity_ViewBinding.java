/*
 * Wires IdentityAuthLastActivity to its layout. The constructor looks up tv_auth_last into the
 * activity's field and routes taps on tv_button to onViewClicked; unbind undoes both.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class IdentityAuthLastActivity_ViewBinding implements Unbinder {
  private IdentityAuthLastActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewTvButton;

  @UiThread
  public IdentityAuthLastActivity_ViewBinding(final IdentityAuthLastActivity target, View source) {
    this.target = target;

    View view;
    target.tvAuthLast = Utils.findRequiredViewAsType(source, R.id.tv_auth_last, "field 'tvAuthLast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'onViewClicked'");
    viewTvButton = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // double tap calls finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityAuthLastActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthLast = null;

    viewTvButton.setOnClickListener(null);
    viewTvButton = null;
  }
}
