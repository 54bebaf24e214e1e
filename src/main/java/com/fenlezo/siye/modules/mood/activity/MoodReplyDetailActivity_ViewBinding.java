/*
 * Binds the views of MoodReplyDetailActivity into its fields and routes clicks on the praise and
 * head views to onViewClicked. The two clickable views are kept in fields of their own so unbind
 * can detach their listeners after clearing the activity's fields.
 */
package com.fenlezo.siye.modules.mood.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class MoodReplyDetailActivity_ViewBinding implements Unbinder {
  private MoodReplyDetailActivity target;

  private View praiseView;
  private View headView;

  @UiThread
  public MoodReplyDetailActivity_ViewBinding(MoodReplyDetailActivity target, View source) {
    // The listeners below capture the constructor's target parameter, not this field, so clearing
    // the field does not stop them; unbind removes them from the views instead.
    this.target = target;

    View view;
    target.mSrrvDatas = Utils.findRequiredViewAsType(source, R.id.mood_reply_detail_srrv_datas, "field 'mSrrvDatas'", SwipeRefRecyclerView.class);
    target.tvPublishComment = Utils.findRequiredViewAsType(source, R.id.tv_publish_comment, "field 'tvPublishComment'", TextView.class);
    // Found as a plain View first so the same reference can be cast for the field and kept for its
    // listener; castView throws if the type does not match.
    view = Utils.findRequiredView(source, R.id.dctv_praise, "field 'dctvPraise' and method 'onViewClicked'");
    target.dctvPraise = Utils.castView(view, R.id.dctv_praise, "field 'dctvPraise'", DrawableCenterTextView.class);
    praiseView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread
    // re-enables clicks, so a double tap sends one like request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCommentItemClick = Utils.findRequiredViewAsType(source, R.id.ll_layout_mood_comment_head, "field 'rlCommentItemClick'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    headView = view;
    // Same wiring for the avatar, which opens the commenter's profile through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dctvNicknameVip = Utils.findRequiredViewAsType(source, R.id.dctv_nickname_vip, "field 'dctvNicknameVip'", DrawableCenterTextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoodReplyDetailActivity target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrrvDatas = null;
    target.tvPublishComment = null;
    target.dctvPraise = null;
    target.rlCommentItemClick = null;
    target.ivHead = null;
    target.dctvNicknameVip = null;
    target.tvCommentContent = null;
    target.tvTime = null;

    // Detaching the listeners drops the views' references to them, and through them to the
    // activity.
    praiseView.setOnClickListener(null);
    praiseView = null;
    headView.setOnClickListener(null);
    headView = null;
  }
}
