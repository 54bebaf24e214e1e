/*
 * Binds the gold-package row holder's seven views from the row view, one lookup per id, and nulls
 * them again on unbind so the holder keeps no view references.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class BuyGoldAdapter$BuyGoldHolder_ViewBinding implements Unbinder {
  private BuyGoldAdapter.BuyGoldHolder target;

  @UiThread
  public BuyGoldAdapter$BuyGoldHolder_ViewBinding(BuyGoldAdapter.BuyGoldHolder target,
      View source) {
    this.target = target;

    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tv_new_hand = Utils.findRequiredViewAsType(source, R.id.tv_new_hand, "field 'tv_new_hand'", TextView.class);
    // The view under dctv_give_gold must be a DrawableCenterTextView; a plain TextView under this
    // id makes the typed lookup throw.
    target.dctvGiveGold = Utils.findRequiredViewAsType(source, R.id.dctv_give_gold, "field 'dctvGiveGold'", DrawableCenterTextView.class);
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'tvNeedMoney'", TextView.class);
    target.ivSelectGold = Utils.findRequiredViewAsType(source, R.id.iv_select_gold, "field 'ivSelectGold'", ImageView.class);
    target.rlItemClick = Utils.findRequiredViewAsType(source, R.id.rl_item_click, "field 'rlItemClick'", RelativeLayout.class);
    // v_bottom is looked up without a type, so any View under this id is accepted.
    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyGoldAdapter.BuyGoldHolder target = this.target;
    // Unbinding twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGold = null;
    target.tv_new_hand = null;
    target.dctvGiveGold = null;
    target.tvNeedMoney = null;
    target.ivSelectGold = null;
    target.rlItemClick = null;
    target.v_bottom = null;
  }
}
