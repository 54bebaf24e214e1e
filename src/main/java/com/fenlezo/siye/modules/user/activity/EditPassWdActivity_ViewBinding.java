/*
 * Finds the three password fields and the commit view of EditPassWdActivity in the root view and
 * assigns them. unbind nulls the four fields and clears target, so it can run only once.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class EditPassWdActivity_ViewBinding implements Unbinder {
  private EditPassWdActivity target;

  @UiThread
  public EditPassWdActivity_ViewBinding(EditPassWdActivity target, View source) {
    this.target = target;

    // If an id is missing or a view has a different type, binding throws at once and names the
    // field, rather than failing later when the field is used.
    target.etOldPass = Utils.findRequiredViewAsType(source, R.id.et_old_pass, "field 'etOldPass'", EditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    target.etReplyPass = Utils.findRequiredViewAsType(source, R.id.et_reply_pass, "field 'etReplyPass'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPassWdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPass = null;
    target.etNewPass = null;
    target.etReplyPass = null;
    target.tvCommit = null;
  }
}
