/*
 * Binds the views of a conversation screen layout into fields of ConversationActivity and routes
 * clicks on three views to its onViewClicked. The constructor looks up each required view in the
 * source hierarchy and casts it where the field needs a specific type. It also keeps the clickable
 * views so that unbind can detach their listeners. unbind clears every bound field on the target
 * and may be called only once.
 */
package com.fenlezo.siye.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  /**
   * Kept only so that unbind can remove the click listener. tvGoldView and llTitleView serve the
   * same purpose.
   */
  private View ivBackView;

  private View tvGoldView;

  private View llTitleView;

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, and fails with the field name if
    // the view is absent or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.tv_video_talk_sign = Utils.findRequiredViewAsType(source, R.id.tv_video_talk_sign, "field 'tv_video_talk_sign'", TextView.class);
    target.ll_video_talk_sure = Utils.findRequiredViewAsType(source, R.id.ll_video_talk_sure, "field 'll_video_talk_sure'", LinearLayout.class);
    target.tv_video_chat_price = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_price, "field 'tv_video_chat_price'", TextView.class);
    target.tvCloseGrade = Utils.findRequiredViewAsType(source, R.id.tv_close_grade, "field 'tvCloseGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gold, "field 'tvGold' and method 'onViewClicked'");
    target.tvGold = Utils.castView(view, R.id.tv_gold, "field 'tvGold'", TextView.class);
    tvGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_gold_right = Utils.findRequiredViewAsType(source, R.id.iv_gold_right, "field 'iv_gold_right'", ImageView.class);
    target.tvForbidWords = Utils.findRequiredViewAsType(source, R.id.tv_forbid_words, "field 'tvForbidWords'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.cl_limit_gold = Utils.findRequiredViewAsType(source, R.id.cl_limit_gold, "field 'cl_limit_gold'", ConstraintLayout.class);
    target.ll_video_talk_sure_anmi = Utils.findRequiredViewAsType(source, R.id.ll_video_talk_sure_anmi, "field 'll_video_talk_sure_anmi'", LinearLayout.class);
    // ll_title has no field, so only its click is bound. The clicked view is passed on just as it
    // is for the other two.
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'onViewClicked'");
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the activity.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.fragmentContainer = null;
    target.tv_video_talk_sign = null;
    target.ll_video_talk_sure = null;
    target.tv_video_chat_price = null;
    target.tvCloseGrade = null;
    target.tvGold = null;
    target.iv_gold_right = null;
    target.tvForbidWords = null;
    target.ivSetting = null;
    target.cl_limit_gold = null;
    target.ll_video_talk_sure_anmi = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGoldView.setOnClickListener(null);
    tvGoldView = null;
    llTitleView.setOnClickListener(null);
    llTitleView = null;
  }
}
