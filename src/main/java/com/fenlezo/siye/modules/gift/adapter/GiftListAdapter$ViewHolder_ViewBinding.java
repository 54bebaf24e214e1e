/*
 * Connects a GiftListAdapter.ViewHolder to its row layout through ButterKnife's Unbinder contract.
 * The constructor looks up each view by id in source and assigns it to the matching holder field.
 * unbind drops both the target and those field references. It may run only once.
 */
package com.fenlezo.siye.modules.gift.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class GiftListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftListAdapter.ViewHolder target;

  @UiThread
  public GiftListAdapter$ViewHolder_ViewBinding(GiftListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType casts the found view to the given class, and the quoted field name
    // labels the error raised when the id is missing.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTimeGiftInfo = Utils.findRequiredViewAsType(source, R.id.tv_time_gift_info, "field 'tvTimeGiftInfo'", TextView.class);
    target.ivGiftImg = Utils.findRequiredViewAsType(source, R.id.iv_gift_img, "field 'ivGiftImg'", ImageView.class);
    target.ivDeleteGift = Utils.findRequiredViewAsType(source, R.id.iv_delete_gift, "field 'ivDeleteGift'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvTimeGiftInfo = null;
    target.ivGiftImg = null;
    target.ivDeleteGift = null;
  }
}
