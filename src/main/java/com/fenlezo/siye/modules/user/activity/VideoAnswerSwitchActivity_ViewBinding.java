/*
 * Binds and releases the single switch field of VideoAnswerSwitchActivity. The constructor looks
 * up sb_video_answer in the source view and stores it in the activity, and unbind sets it back to
 * null.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.button.SwitchButtonView;

public class VideoAnswerSwitchActivity_ViewBinding implements Unbinder {
  private VideoAnswerSwitchActivity target;

  @UiThread
  public VideoAnswerSwitchActivity_ViewBinding(VideoAnswerSwitchActivity target, View source) {
    this.target = target;

    target.sbVideoAnswer = Utils.findRequiredViewAsType(source, R.id.sb_video_answer, "field 'sbVideoAnswer'", SwitchButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAnswerSwitchActivity target = this.target;
    // A second call to unbind fails at once, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbVideoAnswer = null;
  }
}
