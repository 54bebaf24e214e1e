/*
 * Binds WebActivity's back button, title, progress bar, WebView, retry text, action text and
 * red-dot image to its fields. Clicks on the back button, the retry text and the action text go to
 * the activity's onViewClicked. Those three views are kept here so unbind can detach their
 * listeners. unbind nulls every bound field and throws if it is called a second time.
 */
package com.fenlezo.siye.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.fenlezo.siye.R;

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private WebActivity target;

  private View backView;

  private View netErrorView;

  private View okView;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one. The clicked view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvTitle, npbBar, wvMain and iv_red_detail get no listener, so no field is kept for them
    // here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.npbBar = Utils.findRequiredViewAsType(source, R.id.npb_bar, "field 'npbBar'", NumberProgressBar.class);
    target.wvMain = Utils.findRequiredViewAsType(source, R.id.wv_main, "field 'wvMain'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_net_error, "field 'tvNetError' and method 'onViewClicked'");
    target.tvNetError = Utils.castView(view, R.id.tv_net_error, "field 'tvNetError'", TextView.class);
    netErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_red_detail = Utils.findRequiredViewAsType(source, R.id.iv_red_detail, "field 'iv_red_detail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first so that a second call fails at the check.
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.npbBar = null;
    target.wvMain = null;
    target.tvNetError = null;
    target.tv_ok = null;
    target.iv_red_detail = null;

    // The listeners are removed because each one holds the activity target, which would otherwise
    // stay reachable from the views.
    backView.setOnClickListener(null);
    backView = null;
    netErrorView.setOnClickListener(null);
    netErrorView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
