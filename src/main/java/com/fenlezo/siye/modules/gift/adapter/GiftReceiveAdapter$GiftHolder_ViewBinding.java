/*
 * Connects a GiftReceiveAdapter.GiftHolder to its row views through ButterKnife's Unbinder. The
 * constructor finds the gift image and the count text by id. unbind nulls both fields, and a
 * second call throws.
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

public class GiftReceiveAdapter$GiftHolder_ViewBinding implements Unbinder {
  private GiftReceiveAdapter.GiftHolder target;

  @UiThread
  public GiftReceiveAdapter$GiftHolder_ViewBinding(GiftReceiveAdapter.GiftHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class fails here, with the quoted field name in the error.
    target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
    target.mTvGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'mTvGiftCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftReceiveAdapter.GiftHolder target = this.target;
    // The target is cleared before its fields so that a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGift = null;
    target.mTvGiftCount = null;
  }
}
