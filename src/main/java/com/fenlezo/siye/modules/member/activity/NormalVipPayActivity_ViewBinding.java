/*
 * Connects NormalVipPayActivity's fields and its onViewClicked handler to the views under a root
 * view. Three fields are plain typed lookups. Each of the five clickable views is looked up, cast
 * to its field type and kept in a field of its own, and it gets a debouncing listener that passes
 * the clicked view to onViewClicked. unbind() clears the activity fields, then detaches the five
 * listeners and drops the stored views; it can run only once.
 */
package com.fenlezo.siye.modules.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyGradientRoundButton;

public class NormalVipPayActivity_ViewBinding implements Unbinder {
    private NormalVipPayActivity target;

    /**
     * These keep the clickable views after the activity's fields are cleared, so unbind() can
     * still detach their listeners.
     */
    private View rlAliPayTypeClick;
    private View btnToPayClick;
    private View rbAlipayClick;
    private View rbWxpayClick;
    private View rlWxPayTypeClick;

    @UiThread
    public NormalVipPayActivity_ViewBinding(final NormalVipPayActivity target, View source) {
        this.target = target;

        target.rvNormalVip = Utils.findRequiredViewAsType(source, R.id.rv_to_pay_data, "field 'rvNormalVip'", RecyclerView.class);
        target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
        target.mIvNormalTip = Utils.findRequiredViewAsType(source, R.id.iv_normal_tip, "field 'mIvNormalTip'", ImageView.class);
        // The untyped view is fetched first and then cast, because the same view object also
        // receives the listener. The description names both the field and the method for the error
        // text if the id is missing.
        View viewRlAliPay = Utils.findRequiredView(source, R.id.rl_alipay_type, "field 'rlAliPayType' and method 'onViewClicked'");
        target.rlAliPayType = Utils.castView(viewRlAliPay, R.id.rl_alipay_type, "field 'rlAliPayType'", RelativeLayout.class);
        rlAliPayTypeClick = viewRlAliPay;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap reaches onViewClicked once. The view is passed on so onViewClicked can switch
        // on its id.
        viewRlAliPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The pay button goes through the same debounce, in front of the button disabling done in
        // onViewClicked.
        View ViewBtnToPay = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onViewClicked'");
        target.btnToPay = Utils.castView(ViewBtnToPay, R.id.btn_to_pay, "field 'btnToPay'", MyGradientRoundButton.class);
        btnToPayClick = ViewBtnToPay;
        ViewBtnToPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View viewRbAlipay = Utils.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay' and method 'onViewClicked'");
        target.rbAlipay = Utils.castView(viewRbAlipay, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
        rbAlipayClick = viewRbAlipay;
        viewRbAlipay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View viewRbWxpay = Utils.findRequiredView(source, R.id.rb_wxpay, "field 'rbWxpay' and method 'onViewClicked'");
        target.rbWxpay = Utils.castView(viewRbWxpay, R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
        rbWxpayClick = viewRbWxpay;
        viewRbWxpay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The wx row is bound and given a listener even though initRealView hides it with GONE,
        // and a hidden view receives no taps.
        View viewRlWxPay = Utils.findRequiredView(source, R.id.rl_wx_pay_type, "field 'rlWxPayType' and method 'onViewClicked'");
        target.rlWxPayType = Utils.castView(viewRlWxPay, R.id.rl_wx_pay_type, "field 'rlWxPayType'", RelativeLayout.class);
        rlWxPayTypeClick = viewRlWxPay;
        viewRlWxPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NormalVipPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNormalVip = null;
        target.ivAlipay = null;
        target.mIvNormalTip = null;
        target.rlAliPayType = null;
        target.btnToPay = null;
        target.rbAlipay = null;
        target.rbWxpay = null;
        target.rlWxPayType = null;

        rlAliPayTypeClick.setOnClickListener(null);
        rlAliPayTypeClick = null;
        btnToPayClick.setOnClickListener(null);
        btnToPayClick = null;
        rbAlipayClick.setOnClickListener(null);
        rbAlipayClick = null;
        rbWxpayClick.setOnClickListener(null);
        rbWxpayClick = null;
        rlWxPayTypeClick.setOnClickListener(null);
        rlWxPayTypeClick = null;
    }
}
