/*
 * Binds VideoInvitedActivity's views with ButterKnife. The constructor stores six views in the
 * activity's fields and wires the close, receive and hang-up image buttons to onViewClicked
 * through debounced listeners. unbind nulls every field, removes the three listeners, and throws
 * if the bindings were already cleared.
 */
package com.fenlezo.siye.modules.secretlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class VideoInvitedActivity_ViewBinding implements Unbinder {
  private VideoInvitedActivity target;

  /**
   * These three references exist only so that unbind can remove the click listeners.
   */
  private View ivCloseInvitedView;

  private View ivReceiveView;

  private View ivHangupView;

  @UiThread
  public VideoInvitedActivity_ViewBinding(final VideoInvitedActivity target, View source) {
    this.target = target;

    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.want_to_you_invite_video_chat = Utils.findRequiredViewAsType(source, R.id.want_to_you_invite_video_chat, "field 'want_to_you_invite_video_chat'", TextView.class);
    View view;
    // Each button is both a field and a click target, so one lookup is cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_close_invited, "field 'ivCloseInvited' and method 'onViewClicked'");
    target.ivCloseInvited = Utils.castView(view, R.id.iv_close_invited, "field 'ivCloseInvited'", ImageView.class);
    ivCloseInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_receive, "field 'ivReceive' and method 'onViewClicked'");
    target.ivReceive = Utils.castView(view, R.id.iv_receive, "field 'ivReceive'", ImageView.class);
    ivReceiveView = view;
    // Like the other two buttons, this one forwards to onViewClicked, which tells the buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hangup, "field 'ivHangup' and method 'onViewClicked'");
    target.ivHangup = Utils.castView(view, R.id.iv_hangup, "field 'ivHangup'", ImageView.class);
    ivHangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The background image is only a field, with no click handling.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInvitedActivity target = this.target;
    // target is cleared before any field, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickname = null;
    target.want_to_you_invite_video_chat = null;
    target.ivCloseInvited = null;
    target.ivReceive = null;
    target.ivHangup = null;
    target.iv_bg = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity as target.
    ivCloseInvitedView.setOnClickListener(null);
    ivCloseInvitedView = null;
    ivReceiveView.setOnClickListener(null);
    ivReceiveView = null;
    ivHangupView.setOnClickListener(null);
    ivHangupView = null;
  }
}
