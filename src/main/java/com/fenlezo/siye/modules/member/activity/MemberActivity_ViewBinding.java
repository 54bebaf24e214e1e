/*
 * Binds MemberActivity's view fields by id on construction and wires the portrait, the open-status
 * row and the open button to onViewClicked through debounced listeners. Each required lookup fails
 * with a message naming the field when the view is missing or has the wrong type. The three
 * clickable views are kept so that unbind can detach their listeners; unbind then nulls every
 * field and may run only once.
 */
package com.fenlezo.siye.modules.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

/**
 * Holds the target from construction until unbind; a null target marks the bindings as cleared.
 */
public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View portraitView;

  private View openStatusView;

  private View toOpenView;

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    // Reused for the three views that need both a field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onViewClicked'");
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    portraitView = view;
    // DebouncingOnClickListener filters rapid repeated taps. All three listeners pass the tapped
    // view so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
    target.tvMemberTip = Utils.findRequiredViewAsType(source, R.id.tv_member_tip, "field 'tvMemberTip'", TextView.class);
    target.ivMemberLevel = Utils.findRequiredViewAsType(source, R.id.iv_member_level, "field 'ivMemberLevel'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.ivOpenStatus = Utils.findRequiredViewAsType(source, R.id.iv_open_status, "field 'ivOpenStatus'", ImageView.class);
    target.tvOpenStatus = Utils.findRequiredViewAsType(source, R.id.tv_open_status, "field 'tvOpenStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_open_status, "field 'rlOpenStatus' and method 'onViewClicked'");
    target.rlOpenStatus = Utils.castView(view, R.id.rl_open_status, "field 'rlOpenStatus'", RelativeLayout.class);
    openStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSignHigh = Utils.findRequiredViewAsType(source, R.id.iv_sign_high, "field 'ivSignHigh'", ImageView.class);
    target.llNormalDesc = Utils.findRequiredViewAsType(source, R.id.ll_normal_desc, "field 'llNormalDesc'", LinearLayout.class);
    target.llHighDesc = Utils.findRequiredViewAsType(source, R.id.ll_high_desc, "field 'llHighDesc'", LinearLayout.class);
    target.rlHighDesc = Utils.findRequiredViewAsType(source, R.id.rl_high_desc, "field 'rlHighDesc'", RelativeLayout.class);
    target.llUpgradeDesc = Utils.findRequiredViewAsType(source, R.id.ll_upgrade_desc, "field 'llUpgradeDesc'", LinearLayout.class);
    target.llNoOpen = Utils.findRequiredViewAsType(source, R.id.ll_no_open, "field 'llNoOpen'", LinearLayout.class);
    target.svMember = Utils.findRequiredViewAsType(source, R.id.sv_member, "field 'svMember'", ScrollView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_open, "field 'tvToOpen' and method 'onViewClicked'");
    target.tvToOpen = Utils.castView(view, R.id.tv_to_open, "field 'tvToOpen'", DrawableCenterTextView.class);
    toOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llUpgrade = Utils.findRequiredViewAsType(source, R.id.ll_upgrade, "field 'llUpgrade'", LinearLayout.class);
  }

  /**
   * Clears target first so that a second call throws IllegalStateException. It then nulls each
   * view field and detaches the listeners, so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.tvMemberLevel = null;
    target.tvMemberTip = null;
    target.ivMemberLevel = null;
    target.tvTip = null;
    target.ivSign = null;
    target.ivOpenStatus = null;
    target.tvOpenStatus = null;
    target.rlOpenStatus = null;
    target.ivSignHigh = null;
    target.llNormalDesc = null;
    target.llHighDesc = null;
    target.rlHighDesc = null;
    target.llUpgradeDesc = null;
    target.llNoOpen = null;
    target.svMember = null;
    target.llBottom = null;
    target.tvToOpen = null;
    target.llUpgrade = null;

    // Listeners are removed after the fields are nulled; these saved references still hold the
    // views until each is set to null.
    portraitView.setOnClickListener(null);
    portraitView = null;
    openStatusView.setOnClickListener(null);
    openStatusView = null;
    toOpenView.setOnClickListener(null);
    toOpenView = null;
  }
}
