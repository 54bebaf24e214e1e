/*
 * Binds HighVipPayActivity's annotated fields to views found in the source view and casts each to
 * its declared type. It routes clicks on the five clickable views to onViewClicked through
 * debouncing listeners. unbind reverses all of this, and it can run only once per binding.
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

public class HighVipPayActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; null marks the binding as already released.
     */
    private HighVipPayActivity target;

    /**
     * Each of these fields keeps one clickable view so unbind can detach its listener.
     */
    private View view2131231625;
    private View view2131231932;
    private View view2131230937;
    private View view2131231895;
    private View view2131231643;

    @UiThread
    public HighVipPayActivity_ViewBinding(final HighVipPayActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw if the id is missing or the view has the wrong
        // type. The quoted text names the field in that error.
        target.rvNormalVip = Utils.findRequiredViewAsType(source, R.id.rv_to_pay_data, "field 'rvNormalVip'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_alipay_type, "field 'rlAliPayType' and method 'onViewClicked'");
        target.rlAliPayType = Utils.castView(view, R.id.rl_alipay_type, "field 'rlAliPayType'", RelativeLayout.class);
        view2131231625 = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding them to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onViewClicked'");
        target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", MyGradientRoundButton.class);
        view2131230937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tip image and the list get no click handling, so no view reference is kept for them.
        target.mIvHighTip = Utils.findRequiredViewAsType(source, R.id.iv_high_tip, "field 'mIvHighTip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay' and method 'onViewClicked'");
        target.rbAlipay = Utils.castView(view, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
        view2131231932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_wxpay, "field 'rbWxpay' and method 'onViewClicked'");
        target.rbWxpay = Utils.castView(view, R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
        view2131231895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wx_pay_type, "field 'rlWxPayType' and method 'onViewClicked'");
        target.rlWxPayType = Utils.castView(view, R.id.rl_wx_pay_type, "field 'rlWxPayType'", RelativeLayout.class);
        view2131231643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HighVipPayActivity target = this.target;
        // A second unbind fails here instead of touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        // Nulling the fields releases the activity's references to the views.
        target.rvNormalVip = null;
        target.rlAliPayType = null;
        target.btnToPay = null;
        target.mIvHighTip = null;
        target.rbAlipay = null;
        target.rbWxpay = null;
        target.rlWxPayType = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // classes.
        view2131231625.setOnClickListener(null);
        view2131231625 = null;
        view2131231932.setOnClickListener(null);
        view2131231932 = null;
        view2131230937.setOnClickListener(null);
        view2131230937 = null;
        view2131231895.setOnClickListener(null);
        view2131231895 = null;
        view2131231643.setOnClickListener(null);
        view2131231643 = null;
    }
}
