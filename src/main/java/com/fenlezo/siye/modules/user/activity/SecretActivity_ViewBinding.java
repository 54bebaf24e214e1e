/*
 * Binds SecretActivity's fields and wires its three clickable views, shielded contacts, blacklist
 * and back, to onViewClicked. Each listener is a DebouncingOnClickListener, which drops clicks
 * that come in quick succession. It forwards the clicked view, so the activity's switch on the
 * view id picks the action. References to the three clickable views are kept so that unbind can
 * remove their listeners after clearing the activity fields.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.framelayout.MyFrameLayout;

public class SecretActivity_ViewBinding implements Unbinder {
  private SecretActivity target;

  private View sheildContactsView;
  private View blacklistView;
  private View backView;

  @UiThread
  public SecretActivity_ViewBinding(final SecretActivity target, View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the method, so a missing view reports both uses;
    // castView then checks that the view is a MyFrameLayout.
    view = Utils.findRequiredView(source, R.id.mfl_sheild_contacts, "field 'mflSheildContacts' and method 'onViewClicked'");
    target.mflSheildContacts = Utils.castView(view, R.id.mfl_sheild_contacts, "field 'mflSheildContacts'", MyFrameLayout.class);
    sheildContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRedSheildContacts = Utils.findRequiredViewAsType(source, R.id.iv_red_sheild_contacts, "field 'ivRedSheildContacts'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mfl_blacklist, "field 'mflBlacklist' and method 'onViewClicked'");
    target.mflBlacklist = Utils.castView(view, R.id.mfl_blacklist, "field 'mflBlacklist'", MyFrameLayout.class);
    blacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretActivity target = this.target;
    // One-shot: the target is cleared first, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mflSheildContacts = null;
    target.ivRedSheildContacts = null;
    target.mflBlacklist = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Removing the listeners from the kept views drops their captured reference to the activity.
    sheildContactsView.setOnClickListener(null);
    sheildContactsView = null;
    blacklistView.setOnClickListener(null);
    blacklistView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
