/*
 * Attaches the nine view fields of a SelectLoveAdapter.LoveHolder to the views of a chosen-user
 * row, and detaches them again. It shares six ids with the followed-user row and differs in the
 * label, cancel button and header container. The constructor looks up each id. unbind sets those
 * fields to null and can run only once.
 */
package com.fenlezo.siye.modules.member.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyGradientRoundButton;

public class SelectLoveAdapter$LoveHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, so a repeated unbind is detected.
   */
  private SelectLoveAdapter.LoveHolder target;

  @UiThread
  public SelectLoveAdapter$LoveHolder_ViewBinding(SelectLoveAdapter.LoveHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes ButterKnife throw,
    // naming the field in its message.
    target.rl_follow_item = Utils.findRequiredViewAsType(source, R.id.rl_follow_item, "field 'rl_follow_item'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAgeHeightCity = Utils.findRequiredViewAsType(source, R.id.tv_age_height_city, "field 'tvAgeHeightCity'", TextView.class);
    target.tvLove = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tvLove'", TextView.class);
    // The cancel button must be a MyGradientRoundButton in the layout, because the lookup casts to
    // that class.
    target.btnCancelSelect = Utils.findRequiredViewAsType(source, R.id.btn_cancel_select, "field 'btnCancelSelect'", MyGradientRoundButton.class);
    target.llLove = Utils.findRequiredViewAsType(source, R.id.ll_love, "field 'llLove'", LinearLayout.class);
    target.tvWxUploaded = Utils.findRequiredViewAsType(source, R.id.tv_wx_uploaded, "field 'tvWxUploaded'", TextView.class);
    target.tvWxDowned = Utils.findRequiredViewAsType(source, R.id.tv_wx_downed, "field 'tvWxDowned'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLoveAdapter.LoveHolder target = this.target;
    // The holder reference is dropped first, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_follow_item = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvAgeHeightCity = null;
    target.tvLove = null;
    target.btnCancelSelect = null;
    target.llLove = null;
    target.tvWxUploaded = null;
    target.tvWxDowned = null;
  }
}
