/*
 * Assigns LoveExplainActivity's four view fields by looking up each id in the source view as a
 * required view of the given type, and sets all four back to null in unbind.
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
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class LoveExplainActivity_ViewBinding implements Unbinder {
  private LoveExplainActivity target;

  @UiThread
  public LoveExplainActivity_ViewBinding(LoveExplainActivity target, View source) {
    // The target is kept so unbind can clear exactly these fields.
    this.target = target;

    target.tvInstruMsg = Utils.findRequiredViewAsType(source, R.id.tv_instru_msg, "field 'tvInstruMsg'", TextView.class);
    target.ivImgBg = Utils.findRequiredViewAsType(source, R.id.iv_img_bg, "field 'ivImgBg'", ImageView.class);
    target.llLove = Utils.findRequiredViewAsType(source, R.id.ll_love, "field 'llLove'", LinearLayout.class);
    target.btnLove = Utils.findRequiredViewAsType(source, R.id.btn_love, "field 'btnLove'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveExplainActivity target = this.target;
    // The target is nulled before the fields, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInstruMsg = null;
    target.ivImgBg = null;
    target.llLove = null;
    target.btnLove = null;
  }
}
