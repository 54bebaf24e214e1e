/*
 * Connects a GiftSendAdapter.ViewHolder to the five views of a selectable gift row through
 * ButterKnife's Unbinder. The constructor finds the check mark, image, name, price and clickable
 * container by id and casts each to its field type. unbind releases all of them and throws if it
 * is called twice.
 */
package com.fenlezo.siye.modules.gift.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class GiftSendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftSendAdapter.ViewHolder target;

  @UiThread
  public GiftSendAdapter$ViewHolder_ViewBinding(GiftSendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvCbGift = Utils.findRequiredViewAsType(source, R.id.iv_cb_gift, "field 'mIvCbGift'", ImageView.class);
    target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
    target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
    target.mTvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'mTvGiftPrice'", TextView.class);
    // The container is bound as a LinearLayout, so the layout's ll_gift_mall view must have that
    // type.
    target.mLlGiftMall = Utils.findRequiredViewAsType(source, R.id.ll_gift_mall, "field 'mLlGiftMall'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftSendAdapter.ViewHolder target = this.target;
    // target is the only record of binding state; once it is nulled, any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCbGift = null;
    target.mIvGift = null;
    target.mTvGiftName = null;
    target.mTvGiftPrice = null;
    target.mLlGiftMall = null;
  }
}
