/*
 * Connects the wallet activity to its layout: it finds and casts five views into the activity's
 * fields and attaches debouncing click listeners to fl_pay_detail and tv_ok. btnGetCash is bound
 * with no listener because the activity sets its own throttled one. tv_ok gets a listener but no
 * field. unbind clears the target, the fields and both listeners, and a second call throws.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyGradientRoundButton;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Both clickable views are kept here so unbind can detach their listeners. tvOkView is the only
   * reference this code holds to tv_ok.
   */
  private View flPayDetailView;

  private View tvOkView;

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.tvWalletTip = Utils.findRequiredViewAsType(source, R.id.tv_wallet_tip, "field 'tvWalletTip'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_pay_detail, "field 'flPayDetail' and method 'onViewClicked'");
    target.flPayDetail = Utils.castView(view, R.id.fl_pay_detail, "field 'flPayDetail'", FrameLayout.class);
    flPayDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnGetCash = Utils.findRequiredViewAsType(source, R.id.btn_get_cash, "field 'btnGetCash'", MyGradientRoundButton.class);
    target.ivRedWalletDetail = Utils.findRequiredViewAsType(source, R.id.iv_red_wallet_detail, "field 'ivRedWalletDetail'", ImageView.class);
    target.ivRedDetail = Utils.findRequiredViewAsType(source, R.id.iv_red_detail, "field 'ivRedDetail'", ImageView.class);
    // The description names only the method because the activity has no field for tv_ok. A missing
    // id still fails here.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalletTip = null;
    target.tvMoney = null;
    target.flPayDetail = null;
    target.btnGetCash = null;
    target.ivRedWalletDetail = null;
    target.ivRedDetail = null;

    flPayDetailView.setOnClickListener(null);
    flPayDetailView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
