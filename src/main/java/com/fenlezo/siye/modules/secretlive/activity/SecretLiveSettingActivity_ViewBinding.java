/*
 * Binds the secret-live settings screen's views to SecretLiveSettingActivity using ButterKnife.
 * The constructor looks up six text views by id, stores them in the activity's fields, and routes
 * clicks on the edit control to onViewClicked. unbind reverses this by nulling those fields and
 * removing the listener, and it may run only once.
 */
package com.fenlezo.siye.modules.secretlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class SecretLiveSettingActivity_ViewBinding implements Unbinder {
  private SecretLiveSettingActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the edit control.
   */
  private View editView;

  @UiThread
  public SecretLiveSettingActivity_ViewBinding(final SecretLiveSettingActivity target, View source) {
    this.target = target;

    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tvAnnouncementContent = Utils.findRequiredViewAsType(source, R.id.tv_announcement_content, "field 'tvAnnouncementContent'", TextView.class);
    target.tvEarningsShowOne = Utils.findRequiredViewAsType(source, R.id.tv_earnings_show_one, "field 'tvEarningsShowOne'", TextView.class);
    target.tvEarningsShowTwo = Utils.findRequiredViewAsType(source, R.id.tv_earnings_show_two, "field 'tvEarningsShowTwo'", TextView.class);
    target.tvEarningsShowThree = Utils.findRequiredViewAsType(source, R.id.tv_earnings_show_three, "field 'tvEarningsShowThree'", TextView.class);
    target.tvAccountForContent = Utils.findRequiredViewAsType(source, R.id.tv_account_for_content, "field 'tvAccountForContent'", TextView.class);
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description text
    // names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.dctv_edit, "method 'onViewClicked'");
    editView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap reaches onViewClicked once.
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
    SecretLiveSettingActivity target = this.target;
    // target is cleared before the fields, so a second call fails here instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
    target.tvAnnouncementContent = null;
    target.tvEarningsShowOne = null;
    target.tvEarningsShowTwo = null;
    target.tvEarningsShowThree = null;
    target.tvAccountForContent = null;

    editView.setOnClickListener(null);
    editView = null;
  }
}
