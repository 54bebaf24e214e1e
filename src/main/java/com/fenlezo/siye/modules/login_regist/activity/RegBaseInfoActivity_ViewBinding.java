/*
 * Connects RegBaseInfoActivity's view fields and click handling to a laid-out view tree. The
 * constructor looks up each view by id under the given root and stores it in the activity's
 * matching field. For the back arrow, nickname row, job row and portrait image, it also installs a
 * listener that forwards to the activity's single onViewClicked method. Those four views are kept
 * in this object's own fields so unbind can later detach their listeners, and unbind clears every
 * activity field the constructor set.
 */
package com.fenlezo.siye.modules.login_regist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.MyRegItemView;

public class RegBaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings are gone.
   */
  private RegBaseInfoActivity target;

  /**
   * Back-arrow view held only so unbind can remove its listener; nicknameView, jobView and
   * portraitView serve the same purpose for their rows.
   */
  private View backView;

  private View nicknameView;

  private View jobView;

  private View portraitView;

  @UiThread
  public RegBaseInfoActivity_ViewBinding(RegBaseInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a further click that arrives before the main thread has
    // re-enabled clicks, so a quick double tap reaches onViewClicked once; the clicked view is
    // passed on as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling use the combined find-and-cast call and keep no reference here,
    // since unbind only needs to null the activity field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.item_nickname, "field 'itemNickname' and method 'onViewClicked'");
    target.itemNickname = Utils.castView(view, R.id.item_nickname, "field 'itemNickname'", MyRegItemView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'itemDate'", MyRegItemView.class);
    target.itemHeight = Utils.findRequiredViewAsType(source, R.id.item_height, "field 'itemHeight'", MyRegItemView.class);
    view = Utils.findRequiredView(source, R.id.item_job, "field 'itemJob' and method 'onViewClicked'");
    target.itemJob = Utils.castView(view, R.id.item_job, "field 'itemJob'", MyRegItemView.class);
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemNewCity = Utils.findRequiredViewAsType(source, R.id.item_new_city, "field 'itemNewCity'", MyRegItemView.class);
    target.grbNext = Utils.findRequiredViewAsType(source, R.id.grb_next, "field 'grbNext'", MyGradientRoundButton.class);
    view = Utils.findRequiredView(source, R.id.iv_info_portrait, "field 'ivInfoPortrait' and method 'onViewClicked'");
    target.ivInfoPortrait = Utils.castView(view, R.id.iv_info_portrait, "field 'ivInfoPortrait'", ImageView.class);
    portraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeftMsg = Utils.findRequiredViewAsType(source, R.id.tv_left_msg, "field 'tvLeftMsg'", TextView.class);
    target.tvRegSexWoman = Utils.findRequiredViewAsType(source, R.id.tv_reg_sex_woman, "field 'tvRegSexWoman'", TextView.class);
    target.tvRegSexMan = Utils.findRequiredViewAsType(source, R.id.tv_reg_sex_man, "field 'tvRegSexMan'", TextView.class);
    target.tvRegSexTip = Utils.findRequiredViewAsType(source, R.id.tv_reg_sex_tip, "field 'tvRegSexTip'", TextView.class);
    target.clRegSex = Utils.findRequiredViewAsType(source, R.id.cl_reg_sex, "field 'clRegSex'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegBaseInfoActivity target = this.target;
    // A second unbind call finds the target already cleared and throws instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlHead = null;
    target.itemNickname = null;
    target.itemDate = null;
    target.itemHeight = null;
    target.itemJob = null;
    target.itemNewCity = null;
    target.grbNext = null;
    target.ivInfoPortrait = null;
    target.tvLeftMsg = null;
    target.tvRegSexWoman = null;
    target.tvRegSexMan = null;
    target.tvRegSexTip = null;
    target.clRegSex = null;

    // Listeners are removed before the references are dropped, so a view that outlives the
    // activity cannot call back into it.
    backView.setOnClickListener(null);
    backView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    portraitView.setOnClickListener(null);
    portraitView = null;
  }
}
