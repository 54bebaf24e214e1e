/*
 * Finds each view the activity declares by id, checks its type and writes it into the activity's
 * fields. It also wires the three clickable views (back arrow, income tab and expense tab) to
 * onViewClicked through debouncing listeners. It keeps those three views itself so unbind can
 * detach their listeners. unbind clears the activity's fields and these references. Because the
 * activity reference is nulled on the first call, a second call throws IllegalStateException.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class PayDetailActivity_ViewBinding implements Unbinder {

  private PayDetailActivity activity;
  private View ivBackView;
  private View tvPayIntoDetailView;
  private View tvPayOutDetailView;

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity activity, View source) {
    this.activity = activity;
    // If the id is missing from the layout, findRequiredView throws an exception naming the field,
    // so a layout change fails at bind time rather than as a later null.
    View view = Utils
        .findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.ivBackView = view;
    // The debouncing listener drops a click that arrives right after another one, so rapid taps do
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils
        .findRequiredView(source, R.id.tv_pay_into_detail, "field 'tv_pay_into_detail' and method 'onViewClicked'");
    activity.tv_pay_into_detail = Utils.castView(view, R.id.tv_pay_into_detail, "field 'tv_pay_into_detail'", TextView.class);
    this.tvPayIntoDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.tv_pay_out_detail, "field 'tv_pay_out_detail' and method 'onViewClicked'");
    activity.tv_pay_out_detail = Utils.castView(view, R.id.tv_pay_out_detail, "field 'tv_pay_out_detail'", TextView.class);
    this.tvPayOutDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // Bound as a plain View with no cast, because the activity only replaces its layout params.
    activity.llYellowView = Utils.findRequiredView(source, R.id.ll_yellow_view, "field 'llYellowView'");
    activity.ll_pay_detail = Utils.findRequiredViewAsType(source, R.id.ll_pay_detail, "field 'll_pay_detail'", LinearLayout.class);
    activity.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    activity.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailActivity target = this.activity;
    // The first unbind nulls activity, so this check is what rejects a second call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.activity = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tv_pay_into_detail = null;
      target.tv_pay_out_detail = null;
      target.llYellowView = null;
      target.ll_pay_detail = null;
      target.vpPager = null;
      target.v_bottom = null;
      // Removing the listeners drops the views' references back to the activity.
      this.ivBackView.setOnClickListener(null);
      this.ivBackView = null;
      this.tvPayIntoDetailView.setOnClickListener(null);
      this.tvPayIntoDetailView = null;
      this.tvPayOutDetailView.setOnClickListener(null);
      this.tvPayOutDetailView = null;
    }
  }
}
