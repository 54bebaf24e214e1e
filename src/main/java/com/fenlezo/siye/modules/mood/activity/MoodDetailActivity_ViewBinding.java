/*
 * Connects MoodDetailActivity's annotated fields to views in its layout by id. Clicks on the
 * publish-comment and praise views are routed to onViewClicked through Butter Knife's debouncing
 * listener. unbind reverses this by clearing the fields and click listeners, and it works only
 * once per binding.
 */
package com.fenlezo.siye.modules.mood.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.like.LikeButton;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class MoodDetailActivity_ViewBinding implements Unbinder {
  private MoodDetailActivity target;

  /**
   * These views are kept so unbind can detach their click listeners after the activity fields are
   * cleared.
   */
  private View publishCommentView;
  private View praiseView;

  @UiThread
  public MoodDetailActivity_ViewBinding(final MoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing, so a layout
    // without these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_publish_comment, "field 'tv_publish_comment' and method 'onViewClicked'");
    target.tv_publish_comment = Utils.castView(view, R.id.tv_publish_comment, "field 'tv_publish_comment'", TextView.class);
    publishCommentView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dctv_praise, "field 'dctvPraise' and method 'onViewClicked'");
    target.dctvPraise = Utils.castView(view, R.id.dctv_praise, "field 'dctvPraise'", DrawableCenterTextView.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.moodDetailSrrvDatas = Utils.findRequiredViewAsType(source, R.id.mood_detail_srrv_datas, "field 'moodDetailSrrvDatas'", SwipeRefRecyclerView.class);
    target.lbHeart = Utils.findRequiredViewAsType(source, R.id.lb_heart, "field 'lbHeart'", LikeButton.class);
    target.llMoodNoData = Utils.findRequiredViewAsType(source, R.id.ll_mood_no_data, "field 'llMoodNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoodDetailActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_publish_comment = null;
    target.dctvPraise = null;
    target.moodDetailSrrvDatas = null;
    target.lbHeart = null;
    target.llMoodNoData = null;

    publishCommentView.setOnClickListener(null);
    publishCommentView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
  }
}
