/*
 * Fills and clears the ten view fields of LoveListAdapter.ViewHolder, and ButterKnife.bind in the
 * holder's constructor runs it. The fields are the clickable row container, avatar, nickname,
 * age-height-city line, time and delete icon, plus the redbag tip parts that the adapter shows or
 * hides for each record.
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

public class LoveListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoveListAdapter.ViewHolder target;

  @UiThread
  public LoveListAdapter$ViewHolder_ViewBinding(LoveListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rl_follow_item = Utils.findRequiredViewAsType(source, R.id.rl_follow_item, "field 'rl_follow_item'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAgeHeightCity = Utils.findRequiredViewAsType(source, R.id.tv_age_height_city, "field 'tvAgeHeightCity'", TextView.class);
    // v_head and v_redbag_tip are found without a cast because the holder declares them as plain
    // View. The other lookups also throw if the view has another type.
    target.v_head = Utils.findRequiredView(source, R.id.v_head, "field 'v_head'");
    target.v_redbag_tip = Utils.findRequiredView(source, R.id.v_redbag_tip, "field 'v_redbag_tip'");
    target.ll_redbag_view_tip = Utils.findRequiredViewAsType(source, R.id.ll_redbag_view_tip, "field 'll_redbag_view_tip'", LinearLayout.class);
    target.tv_redbag_tip = Utils.findRequiredViewAsType(source, R.id.tv_redbag_tip, "field 'tv_redbag_tip'", TextView.class);
    target.iv_delete_love = Utils.findRequiredViewAsType(source, R.id.iv_delete_love, "field 'iv_delete_love'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, since the first call nulls target and the fields below are cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_follow_item = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvAgeHeightCity = null;
    target.v_head = null;
    target.v_redbag_tip = null;
    target.ll_redbag_view_tip = null;
    target.tv_redbag_tip = null;
    target.iv_delete_love = null;
    target.tv_time = null;
  }
}
