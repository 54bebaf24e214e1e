/*
 * Connects BuyGoldActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, stores it in the activity's field, and routes clicks on six views to
 * onClick. It also keeps each clickable view, so that unbind can clear its listener and null every
 * field.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class BuyGoldActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private BuyGoldActivity target;

  /**
   * Holds each clickable view only so that unbind can remove its listener.
   */
  private View tvOkView;
  private View btnWxUploadView;
  private View rbAlipayView;
  private View rbWxpayView;
  private View rlAlipayTypeView;
  private View rlWxPayTypeView;

  @UiThread
  public BuyGoldActivity_ViewBinding(BuyGoldActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so every one of these views
    // must exist.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // Ignores fast repeat clicks and forwards one click to the activity's onClick, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are just looked up and cast in one step.
    target.iv_red_detail = Utils.findRequiredViewAsType(source, R.id.iv_red_detail, "field 'iv_red_detail'", ImageView.class);
    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", TextView.class);
    target.rvToPayData = Utils.findRequiredViewAsType(source, R.id.rv_to_pay_data, "field 'rvToPayData'", RecyclerView.class);
    target.tv_gold_hint = Utils.findRequiredViewAsType(source, R.id.tv_gold_hint, "field 'tv_gold_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_wx_upload, "field 'btn_wx_upload' and method 'onClick'");
    target.btn_wx_upload = Utils.castView(view, R.id.btn_wx_upload, "field 'btn_wx_upload'", Button.class);
    btnWxUploadView = view;
    // Routes the pay button into onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both radio buttons and both channel rows forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay' and method 'onClick'");
    target.rbAlipay = Utils.castView(view, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    rbAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wxpay, "field 'rbWxpay' and method 'onClick'");
    target.rbWxpay = Utils.castView(view, R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
    rbWxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay_type, "field 'rlAlipayType' and method 'onClick'");
    target.rlAlipayType = Utils.castView(view, R.id.rl_alipay_type, "field 'rlAlipayType'", RelativeLayout.class);
    rlAlipayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_pay_type, "field 'rlWxPayType' and method 'onClick'");
    target.rlWxPayType = Utils.castView(view, R.id.rl_wx_pay_type, "field 'rlWxPayType'", RelativeLayout.class);
    rlWxPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The balance row is bound last; initRealView may hide it when the source type is 2.
    target.rlGoldBalance = Utils.findRequiredViewAsType(source, R.id.rl_gold_balance, "field 'rlGoldBalance'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyGoldActivity target = this.target;
    // A second unbind call fails here instead of clearing state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeat call hits the check above.
    this.target = null;

    // Nulls every field bound in the constructor so the activity no longer holds the views.
    target.tv_ok = null;
    target.iv_red_detail = null;
    target.tvGoldCount = null;
    target.rvToPayData = null;
    target.tv_gold_hint = null;
    target.btn_wx_upload = null;
    target.rbAlipay = null;
    target.rbWxpay = null;
    target.rlAlipayType = null;
    target.rlWxPayType = null;
    target.rlGoldBalance = null;

    // Removes each listener before dropping its view reference.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    btnWxUploadView.setOnClickListener(null);
    btnWxUploadView = null;
    rbAlipayView.setOnClickListener(null);
    rbAlipayView = null;
    rbWxpayView.setOnClickListener(null);
    rbWxpayView = null;
    rlAlipayTypeView.setOnClickListener(null);
    rlAlipayTypeView = null;
    rlWxPayTypeView.setOnClickListener(null);
    rlWxPayTypeView = null;
  }
}
