/*
 * Binds the holder's text view from the inflated row on construction and clears it on unbind, so
 * the holder lets go of that view; a second unbind throws.
 */
package com.fenlezo.siye.im.video_chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class VideoChatMainTxtAdapter$DiyHolder_ViewBinding implements Unbinder {
  private VideoChatMainTxtAdapter.DiyHolder target;

  @UiThread
  public VideoChatMainTxtAdapter$DiyHolder_ViewBinding(VideoChatMainTxtAdapter.DiyHolder target,
      View source) {
    this.target = target;

    target.tvVideoChatingTxt = Utils.findRequiredViewAsType(source, R.id.tv_video_chating_txt, "field 'tvVideoChatingTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChatMainTxtAdapter.DiyHolder target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoChatingTxt = null;
  }
}
