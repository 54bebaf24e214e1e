/*
 * Wires the follow screen's layout to the activity's fields. The constructor finds each required
 * view in the source tree, casts it to the field's type and assigns it. It also attaches click
 * listeners to the back button and the two tab labels, and each listener forwards to
 * onViewClicked. unbind reverses this: it nulls the fields and removes the listeners, and a second
 * call throws.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class FollowActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private FollowActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View ivBackView;
  private View tvWhoFollowMeView;
  private View tvMeFollowWhoView;

  @UiThread
  public FollowActivity_ViewBinding(final FollowActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout. The message names both the field and the method, so a
    // layout mismatch shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession before handing the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_who_follow_me, "field 'tvWhoFollowMe' and method 'onViewClicked'");
    target.tvWhoFollowMe = Utils.castView(view, R.id.tv_who_follow_me, "field 'tvWhoFollowMe'", TextView.class);
    tvWhoFollowMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_follow_who, "field 'tvMeFollowWho' and method 'onViewClicked'");
    target.tvMeFollowWho = Utils.castView(view, R.id.tv_me_follow_who, "field 'tvMeFollowWho'", TextView.class);
    tvMeFollowWhoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, because both fields are declared as View.
    target.llYellowView = Utils.findRequiredView(source, R.id.ll_yellow_view, "field 'llYellowView'");
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvWhoFollowMe = null;
    target.tvMeFollowWho = null;
    target.llYellowView = null;
    target.llFollow = null;
    target.vpPager = null;
    target.v_bottom = null;

    // The listeners are removed so these views no longer call back into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvWhoFollowMeView.setOnClickListener(null);
    tvWhoFollowMeView = null;
    tvMeFollowWhoView.setOnClickListener(null);
    tvMeFollowWhoView = null;
  }
}
