/*
 * Binds the eight annotated view fields of WithdrawalsActivity to views found by id in the source
 * view. unbind drops the activity reference and then sets each of those fields back to null. The
 * activity's null-free use of these fields in initRealView relies on this binding having run
 * first.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.PowerfulEditText;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
  private WithdrawalsActivity target;

  @UiThread
  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType requires each id to exist in the layout with the stated view type.
    // The quoted field name is only used to describe the failure when a view is missing or has the
    // wrong type.
    target.etPayName = Utils.findRequiredViewAsType(source, R.id.et_pay_name, "field 'etPayName'", PowerfulEditText.class);
    target.etPayAccount = Utils.findRequiredViewAsType(source, R.id.et_pay_account, "field 'etPayAccount'", PowerfulEditText.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.etPayMoney = Utils.findRequiredViewAsType(source, R.id.et_pay_money, "field 'etPayMoney'", PowerfulEditText.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.btnCommitMoney = Utils.findRequiredViewAsType(source, R.id.btn_commit_money, "field 'btnCommitMoney'", MyGradientRoundButton.class);
    target.tvServiceChargeTip = Utils.findRequiredViewAsType(source, R.id.tv_service_charge_tip, "field 'tvServiceChargeTip'", TextView.class);
    target.llUpgrade = Utils.findRequiredViewAsType(source, R.id.ll_upgrade, "field 'llUpgrade'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding object holds nothing of the
    // activity once unbind starts clearing views.
    this.target = null;

    target.etPayName = null;
    target.etPayAccount = null;
    target.tvAllMoney = null;
    target.etPayMoney = null;
    target.tvServiceCharge = null;
    target.btnCommitMoney = null;
    target.tvServiceChargeTip = null;
    target.llUpgrade = null;
  }
}
