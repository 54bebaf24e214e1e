/*
 * Connects VideoChatOverActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the activity. It also attaches debouncing click
 * listeners that send taps on the close button and the report text to the activity's
 * onViewClicked. unbind undoes all of this and may be called only once.
 */
package com.fenlezo.siye.im.video_chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyGradientRoundButton;

public class VideoChatOverActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value here marks the bindings as already released.
   */
  private VideoChatOverActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View grbVideoCloseView;
  private View tvReportView;

  @UiThread
  public VideoChatOverActivity_ViewBinding(final VideoChatOverActivity target, View source) {
    this.target = target;

    View view;
    target.tvVideoChatToUsername = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_to_username, "field 'tvVideoChatToUsername'", TextView.class);
    target.tvVideoChatTimePrice = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_time_price, "field 'tvVideoChatTimePrice'", TextView.class);
    target.flVideoChatBalance = Utils.findRequiredViewAsType(source, R.id.fl_video_chat_balance, "field 'flVideoChatBalance'", FrameLayout.class);
    // This view is fetched uncast first because the raw view is also kept for unbind. castView
    // then throws if the view is not a MyGradientRoundButton.
    view = Utils.findRequiredView(source, R.id.grb_video_close, "field 'grbVideoClose' and method 'onViewClicked'");
    target.grbVideoClose = Utils.castView(view, R.id.grb_video_close, "field 'grbVideoClose'", MyGradientRoundButton.class);
    grbVideoCloseView = view;
    // A repeated tap that lands before the main thread runs again is dropped, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVideoOverHead = Utils.findRequiredViewAsType(source, R.id.iv_video_over_head, "field 'ivVideoOverHead'", ImageView.class);
    target.tvChatOverSexAge = Utils.findRequiredViewAsType(source, R.id.tv_chat_over_sex_age, "field 'tvChatOverSexAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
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
    VideoChatOverActivity target = this.target;
    // A second call fails fast instead of clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoChatToUsername = null;
    target.tvVideoChatTimePrice = null;
    target.flVideoChatBalance = null;
    target.grbVideoClose = null;
    target.ivVideoOverHead = null;
    target.tvChatOverSexAge = null;
    target.tvReport = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it alive.
    grbVideoCloseView.setOnClickListener(null);
    grbVideoCloseView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
  }
}
