/*
 * Binds MainActivity's layout views to its fields and sends clicks from six of them to the one
 * onViewClicked handler. The constructor finds each view by id inside the given source view,
 * checks its type and stores it on the activity. It also keeps the six clickable views in its own
 * fields so that unbind can later detach their listeners. unbind may run only once: it nulls every
 * bound field on the activity and clears the listeners, and a second call throws because the
 * target reference is already gone.
 */
package com.fenlezo.siye.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MoodPublishSelectLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Views that got a click listener are kept only so unbind can remove that listener. Fields bound
   * without a click handler are not stored here.
   */
  private View msgView;

  private View meView;

  private View homeView;

  private View secretLiveView;

  private View moodView;

  private View moodPublishView;

  /**
   * Each required lookup fails with an exception if the id is missing from source or the view has
   * the wrong class. The quoted description names the field, and the handler method where there is
   * one, so the failure message points at the binding that broke.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_msg, "field 'rbMsg' and method 'onViewClicked'");
    target.rbMsg = Utils.castView(view, R.id.rb_msg, "field 'rbMsg'", RadioButton.class);
    msgView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one. All six listeners pass the clicked view through, so onViewClicked must tell
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_me, "field 'rbMe' and method 'onViewClicked'");
    target.rbMe = Utils.castView(view, R.id.rb_me, "field 'rbMe'", RadioButton.class);
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // flContent, ivRedMe, rgMain, tvRedMessage, mIvRedMood, mpsSelect and iv_red_secret_live are
    // bound with a type check but get no listener, so none of them needs a field here for unbind.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onViewClicked'");
    target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_secret_live, "field 'rbSecretLive' and method 'onViewClicked'");
    target.rbSecretLive = Utils.castView(view, R.id.rb_secret_live, "field 'rbSecretLive'", RadioButton.class);
    secretLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivRedMe = Utils.findRequiredViewAsType(source, R.id.iv_red_me, "field 'ivRedMe'", ImageView.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.tvRedMessage = Utils.findRequiredViewAsType(source, R.id.tv_red_message, "field 'tvRedMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_mood, "field 'rbMood' and method 'onViewClicked'");
    target.rbMood = Utils.castView(view, R.id.rb_mood, "field 'rbMood'", RadioButton.class);
    moodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvRedMood = Utils.findRequiredViewAsType(source, R.id.iv_red_mood, "field 'mIvRedMood'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_mood_publish, "field 'ivMoodPublish' and method 'onViewClicked'");
    target.ivMoodPublish = Utils.castView(view, R.id.iv_mood_publish, "field 'ivMoodPublish'", ImageView.class);
    moodPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout must declare the app's own MoodPublishSelectLayout at this id, or the type check
    // fails when the binding is created.
    target.mpsSelect = Utils.findRequiredViewAsType(source, R.id.mps_select, "field 'mpsSelect'", MoodPublishSelectLayout.class);
    target.iv_red_secret_live = Utils.findRequiredViewAsType(source, R.id.iv_red_secret_live, "field 'iv_red_secret_live'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and then cleared first, so a second call fails at the check instead of
    // working on fields that are already null.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so the activity must not touch them once it
    // is unbound.
    target.rbMsg = null;
    target.rbMe = null;
    target.flContent = null;
    target.rbHome = null;
    target.rbSecretLive = null;
    target.ivRedMe = null;
    target.rgMain = null;
    target.tvRedMessage = null;
    target.rbMood = null;
    target.mIvRedMood = null;
    target.ivMoodPublish = null;
    target.mpsSelect = null;
    target.iv_red_secret_live = null;

    // The listeners are removed before the stored views are dropped. Each anonymous listener holds
    // the activity target and would otherwise keep it reachable from the views.
    msgView.setOnClickListener(null);
    msgView = null;
    meView.setOnClickListener(null);
    meView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    secretLiveView.setOnClickListener(null);
    secretLiveView = null;
    moodView.setOnClickListener(null);
    moodView = null;
    moodPublishView.setOnClickListener(null);
    moodPublishView = null;
  }
}
