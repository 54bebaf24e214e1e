/*
 * ButterKnife binding for GiftSendActivity: the constructor finds each of the five views in source
 * by id and assigns it to the matching activity field, and Utils fails with the quoted field name
 * if a view is missing or of another type. unbind sets those fields back to null.
 */
package com.fenlezo.siye.modules.gift.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyGradientRoundButton;

public class GiftSendActivity_ViewBinding implements Unbinder {
  private GiftSendActivity target;

  @UiThread
  public GiftSendActivity_ViewBinding(GiftSendActivity target, View source) {
    this.target = target;

    target.mRvSendGift = Utils.findRequiredViewAsType(source, R.id.rv_send_gift, "field 'mRvSendGift'", RecyclerView.class);
    target.mTvSendInfo = Utils.findRequiredViewAsType(source, R.id.tv_send_info, "field 'mTvSendInfo'", TextView.class);
    target.mIvMyHead = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'mIvMyHead'", ImageView.class);
    target.mGbtnDefaultGive = Utils.findRequiredViewAsType(source, R.id.gbtn_default_give, "field 'mGbtnDefaultGive'", MyGradientRoundButton.class);
    target.mTvSendGold = Utils.findRequiredViewAsType(source, R.id.tv_send_gold, "field 'mTvSendGold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftSendActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind is detected.
    this.target = null;

    target.mRvSendGift = null;
    target.mTvSendInfo = null;
    target.mIvMyHead = null;
    target.mGbtnDefaultGive = null;
    target.mTvSendGold = null;
  }
}
