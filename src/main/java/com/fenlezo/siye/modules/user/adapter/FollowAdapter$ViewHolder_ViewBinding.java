/*
 * Binds the follow row holder's eight views by id from the row view into the holder's fields, and
 * sets them back to null on unbind.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class FollowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowAdapter.ViewHolder target;

  @UiThread
  public FollowAdapter$ViewHolder_ViewBinding(FollowAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view's class differs from the
    // field's type, and the quoted field name is used in that error.
    target.rl_follow_item = Utils.findRequiredViewAsType(source, R.id.rl_follow_item, "field 'rl_follow_item'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAgeHeightCity = Utils.findRequiredViewAsType(source, R.id.tv_age_height_city, "field 'tvAgeHeightCity'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ivDeleteFollow = Utils.findRequiredViewAsType(source, R.id.iv_delete_follow, "field 'ivDeleteFollow'", ImageView.class);
    target.ivCancelFollow = Utils.findRequiredViewAsType(source, R.id.iv_cancel_follow, "field 'ivCancelFollow'", ImageView.class);
    // The view under ll_time_follow must be a LinearLayout, matching the holder field's type.
    target.ll_time_follow = Utils.findRequiredViewAsType(source, R.id.ll_time_follow, "field 'll_time_follow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowAdapter.ViewHolder target = this.target;
    // unbind can run only once: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the holder drop its view references after unbinding.
    target.rl_follow_item = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvAgeHeightCity = null;
    target.tv_time = null;
    target.ivDeleteFollow = null;
    target.ivCancelFollow = null;
    target.ll_time_follow = null;
  }
}
