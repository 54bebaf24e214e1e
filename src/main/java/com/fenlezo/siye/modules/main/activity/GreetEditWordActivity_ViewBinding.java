/*
 * Binds GreetEditWordActivity's text field, counter and confirm button to its fields, and routes
 * clicks on the confirm and back views to its onViewClicked method. unbind clears those fields and
 * detaches both listeners, and it may be called only once.
 */
package com.fenlezo.siye.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class GreetEditWordActivity_ViewBinding implements Unbinder {
  private GreetEditWordActivity target;

  /**
   * Kept so that unbind can detach the listener. Back has no activity field, so backView is the
   * only handle to it here.
   */
  private View okView;

  private View backView;

  @UiThread
  public GreetEditWordActivity_ViewBinding(GreetEditWordActivity target, View source) {
    this.target = target;

    View view;
    target.etPublishDesc = Utils.findRequiredViewAsType(source, R.id.et_publish_desc, "field 'etPublishDesc'", EditText.class);
    target.tvPublishCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_count, "field 'tvPublishCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view;
    // The listener is debounced, so a rapid second tap on confirm is ignored instead of running
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetEditWordActivity target = this.target;
    // The first unbind nulls the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPublishDesc = null;
    target.tvPublishCount = null;
    target.tvOk = null;

    okView.setOnClickListener(null);
    okView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
