/*
 * ButterKnife binding for WxUploadActivity. The constructor assigns eleven view fields from the
 * root view and throws if any id is missing or of the wrong type. For the three clickable ids
 * (tv_ok, piv_code, iv_delete) it also installs a debouncing listener that forwards to
 * onViewClicked. unbind reverses all of this: it nulls the fields, detaches those listeners and
 * drops its own references, and a second call throws.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.ProportionImageView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class WxUploadActivity_ViewBinding implements Unbinder {
  private WxUploadActivity target;

  /**
   * Kept only so unbind can remove the click listeners set here.
   */
  private View tvOkView;
  private View pivCodeView;
  private View ivDeleteView;

  @UiThread
  public WxUploadActivity_ViewBinding(final WxUploadActivity target, View source) {
    this.target = target;

    View view;
    target.tvWxTip = Utils.findRequiredViewAsType(source, R.id.tv_wx_tip, "field 'tvWxTip'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.dctvDetailKnowCourse = Utils.findRequiredViewAsType(source, R.id.dctv_detail_know_course, "field 'dctvDetailKnowCourse'", DrawableCenterTextView.class);
    target.vWxCourse = Utils.findRequiredView(source, R.id.v_wx_course, "field 'vWxCourse'");
    target.tvWxTipContent = Utils.findRequiredViewAsType(source, R.id.tv_wx_tip_content, "field 'tvWxTipContent'", TextView.class);
    target.btnWxUpload = Utils.findRequiredViewAsType(source, R.id.btn_wx_upload, "field 'btnWxUpload'", Button.class);
    target.tv_tip_list_msg = Utils.findRequiredViewAsType(source, R.id.tv_tip_list_msg, "field 'tv_tip_list_msg'", TextView.class);
    target.ll_instru_msg = Utils.findRequiredViewAsType(source, R.id.ll_instru_msg, "field 'll_instru_msg'", LinearLayout.class);
    // Each clickable view is looked up once, cast for its field and given a listener that routes
    // to the single onViewClicked switch, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // DebouncingOnClickListener briefly ignores further clicks after one is handled, so a quick
    // double tap doesn't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_code, "field 'pivCode' and method 'onViewClicked'");
    target.pivCode = Utils.castView(view, R.id.piv_code, "field 'pivCode'", ProportionImageView.class);
    pivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxUploadActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWxTip = null;
    target.tvCourse = null;
    target.dctvDetailKnowCourse = null;
    target.vWxCourse = null;
    target.tvWxTipContent = null;
    target.btnWxUpload = null;
    target.tv_tip_list_msg = null;
    target.ll_instru_msg = null;
    target.tvOk = null;
    target.pivCode = null;
    target.ivDelete = null;

    // The listeners are removed so the views no longer reach back to the activity through the
    // forwarding listener.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    pivCodeView.setOnClickListener(null);
    pivCodeView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
