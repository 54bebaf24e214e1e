/*
 * Wires GuideActivity to its layout: each annotated field is looked up by id in the source root
 * and cast to its declared type. Five views (btn_guide_login, tv_phone_login, btn_guide_register,
 * btn_phone_regist and btn_guide_wx_login) also get a DebouncingOnClickListener that forwards to
 * onViewClicked. Each of those five is kept in its own field so that unbind can detach the
 * listener. unbind then nulls every target field and throws on a second call.
 */
package com.fenlezo.siye.modules.login_regist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already removed.
   */
  private GuideActivity target;

  /**
   * One field per clickable view, each holding the view whose listener unbind must clear.
   */
  private View guideLoginView;

  private View phoneLoginView;

  private View guideRegisterView;

  private View phoneRegistView;

  private View guideWxLoginView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source; the message names both the
    // field and the method the view feeds.
    view = Utils.findRequiredView(source, R.id.btn_guide_login, "field 'btnGuideLogin' and method 'onViewClicked'");
    target.btnGuideLogin = Utils.castView(view, R.id.btn_guide_login, "field 'btnGuideLogin'", MyGradientRoundButton.class);
    guideLoginView = view;
    // Each listener passes the clicked view to target.onViewClicked, which tells the sources apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as above: look up, cast into the field, remember the view, attach a forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "field 'tv_phone_login' and method 'onViewClicked'");
    target.tv_phone_login = Utils.castView(view, R.id.tv_phone_login, "field 'tv_phone_login'", TextView.class);
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guide_register, "field 'btnGuideRegister' and method 'onViewClicked'");
    target.btnGuideRegister = Utils.castView(view, R.id.btn_guide_register, "field 'btnGuideRegister'", MyGradientRoundButton.class);
    guideRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_regist, "field 'btn_phone_regist' and method 'onViewClicked'");
    target.btn_phone_regist = Utils.castView(view, R.id.btn_phone_regist, "field 'btn_phone_regist'", TextView.class);
    phoneRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guide_wx_login, "field 'btnGuideWxLogin' and method 'onViewClicked'");
    target.btnGuideWxLogin = Utils.castView(view, R.id.btn_guide_wx_login, "field 'btnGuideWxLogin'", MyGradientRoundButton.class);
    guideWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views get no click binding here, only a field assignment; the activity
    // installs its own throttled listeners on some of them.
    target.dtv_wx_login = Utils.findRequiredViewAsType(source, R.id.dtv_wx_login, "field 'dtv_wx_login'", DrawableCenterTextView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    // v_trans is declared as a plain View, so no cast type is passed.
    target.v_trans = Utils.findRequiredView(source, R.id.v_trans, "field 'v_trans'");
    target.iv_prospect = Utils.findRequiredViewAsType(source, R.id.iv_prospect, "field 'iv_prospect'", ImageView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    target.tvYinsi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'tvYinsi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // target was cleared on the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity keeps no view references
    // after unbind.
    target.btnGuideLogin = null;
    target.tv_phone_login = null;
    target.btnGuideRegister = null;
    target.btn_phone_regist = null;
    target.btnGuideWxLogin = null;
    target.dtv_wx_login = null;
    target.surfaceView = null;
    target.v_trans = null;
    target.iv_prospect = null;
    target.cbAgree = null;
    target.tvXieyi = null;
    target.tvYinsi = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // back to the activity.
    guideLoginView.setOnClickListener(null);
    guideLoginView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    guideRegisterView.setOnClickListener(null);
    guideRegisterView = null;
    phoneRegistView.setOnClickListener(null);
    phoneRegistView = null;
    guideWxLoginView.setOnClickListener(null);
    guideWxLoginView = null;
  }
}
