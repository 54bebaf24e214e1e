/*
 * Attaches the nine view fields of a SelectLoveAdapter.FollowHolder to the views of a
 * followed-user row, and detaches them again. The constructor looks up each id in the source view.
 * unbind sets the same fields to null and makes any later unbind call throw.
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

public class SelectLoveAdapter$FollowHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which marks this binding as used up.
   */
  private SelectLoveAdapter.FollowHolder target;

  @UiThread
  public SelectLoveAdapter$FollowHolder_ViewBinding(SelectLoveAdapter.FollowHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another class makes ButterKnife throw
    // with the field's description. The fields after the failing one are then left unset.
    target.rl_follow_item = Utils.findRequiredViewAsType(source, R.id.rl_follow_item, "field 'rl_follow_item'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAgeHeightCity = Utils.findRequiredViewAsType(source, R.id.tv_age_height_city, "field 'tvAgeHeightCity'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // The select button is cast to the app's MyGradientRoundButton, so the layout must use that
    // class for btn_select.
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelect'", MyGradientRoundButton.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.tvWxUploaded = Utils.findRequiredViewAsType(source, R.id.tv_wx_uploaded, "field 'tvWxUploaded'", TextView.class);
    target.tvWxDowned = Utils.findRequiredViewAsType(source, R.id.tv_wx_downed, "field 'tvWxDowned'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLoveAdapter.FollowHolder target = this.target;
    // Clearing the reference before the fields makes the holder drop its views, and a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_follow_item = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvAgeHeightCity = null;
    target.tvFollow = null;
    target.btnSelect = null;
    target.llFollow = null;
    target.tvWxUploaded = null;
    target.tvWxDowned = null;
  }
}
