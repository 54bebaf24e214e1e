/*
 * Connects a reply row's four view fields to the views inside that row, and clears them on unbind.
 * The constructor looks up each id and checks that the view has the expected class. unbind() nulls
 * the fields and drops the holder reference, so a second call fails with IllegalStateException.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class MoodReplyDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null means the bindings have already been cleared.
   */
  private MoodReplyDetailAdapter.ViewHolder target;

  @UiThread
  public MoodReplyDetailAdapter$ViewHolder_ViewBinding(MoodReplyDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, with a message naming the field, if the row has no view with that id or
    // the view has a different class.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tvReplyTime'", TextView.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.rlMoodDetailReply = Utils.findRequiredViewAsType(source, R.id.rl_mood_detail_reply, "field 'rlMoodDetailReply'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoodReplyDetailAdapter.ViewHolder target = this.target;
    // A second unbind() finds the holder reference already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickname = null;
    target.tvReplyTime = null;
    target.tvReplyContent = null;
    target.rlMoodDetailReply = null;
  }
}
