/*
 * Connects a mood notice row's view fields to the views inside that row, and clears them again
 * when the binding is no longer needed. The constructor looks up each view by id and stores it in
 * the holder. unbind() sets all of those fields to null and drops the holder reference. Because
 * the reference is dropped, a second unbind() call throws instead of silently doing nothing.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class MoodNoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null means unbind() has already run.
   */
  private MoodNoticeAdapter.ViewHolder target;

  @UiThread
  public MoodNoticeAdapter$ViewHolder_ViewBinding(MoodNoticeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The row container is stored as a plain View with no type check, while the later lookups also
    // check the view's class. The quoted description names the field in the error raised when a
    // required view is missing.
    target.rlItemMoodNotice = Utils.findRequiredView(source, R.id.rl_item_mood_notice, "field 'rlItemMoodNotice'");
    target.ivNoticeHead = Utils.findRequiredViewAsType(source, R.id.iv_notice_head, "field 'ivNoticeHead'", ImageView.class);
    target.tvNoticeName = Utils.findRequiredViewAsType(source, R.id.tv_notice_name, "field 'tvNoticeName'", TextView.class);
    target.tvNoticeMsg = Utils.findRequiredViewAsType(source, R.id.tv_notice_msg, "field 'tvNoticeMsg'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvNoticeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is cleared, so the clearing below still has a
    // holder to work on.
    MoodNoticeAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice: a second call finds the reference already null and fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row's views once the binding is cleared.
    target.rlItemMoodNotice = null;
    target.ivNoticeHead = null;
    target.tvNoticeName = null;
    target.tvNoticeMsg = null;
    target.tvContent2 = null;
    target.ivNotice = null;
    target.ivPlayIcon = null;
    target.tvNoticeTime = null;
  }
}
