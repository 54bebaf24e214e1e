/*
 * Looks up the eight views of a comment row under the row's root view and assigns them to a
 * MoodDetailAdapter.ViewHolder, then clears them in unbind. Each lookup is required: a missing id
 * or a view of another type fails the binding, and the field name is passed so the error names the
 * holder field. The ViewHolder constructor triggers this through ButterKnife.bind, so the fields
 * are set before any row is bound to data.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.NoScrollListView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class MoodDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoodDetailAdapter.ViewHolder target;

  @UiThread
  public MoodDetailAdapter$ViewHolder_ViewBinding(MoodDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The two DrawableCenterTextView fields and the NoScrollListView are custom widget types, so
    // the layout must declare those exact classes for the typed lookup to succeed.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.dctvNicknameVip = Utils.findRequiredViewAsType(source, R.id.dctv_nickname_vip, "field 'dctvNicknameVip'", DrawableCenterTextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.replyList = Utils.findRequiredViewAsType(source, R.id.replyList, "field 'replyList'", NoScrollListView.class);
    target.dctvLookMoreReply = Utils.findRequiredViewAsType(source, R.id.dctv_look_more_reply, "field 'dctvLookMoreReply'", DrawableCenterTextView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    target.rl_comment_item_click = Utils.findRequiredViewAsType(source, R.id.rl_comment_item_click, "field 'rl_comment_item_click'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoodDetailAdapter.ViewHolder target = this.target;
    // Nulling target before the fields means a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets a recycled holder stop referencing views it no longer owns.
    target.ivHead = null;
    target.dctvNicknameVip = null;
    target.tvCommentContent = null;
    target.tvTime = null;
    target.replyList = null;
    target.dctvLookMoreReply = null;
    target.llReply = null;
    target.rl_comment_item_click = null;
  }
}
