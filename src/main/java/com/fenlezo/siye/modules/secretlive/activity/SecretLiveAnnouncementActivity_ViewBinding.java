/*
 * Binds the five views of SecretLiveAnnouncementActivity into its fields by id, each one required
 * and checked against its type, and unbind clears them again. No click listeners are set here,
 * because that screen wires its own.
 */
package com.fenlezo.siye.modules.secretlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class SecretLiveAnnouncementActivity_ViewBinding implements Unbinder {
  private SecretLiveAnnouncementActivity target;

  @UiThread
  public SecretLiveAnnouncementActivity_ViewBinding(SecretLiveAnnouncementActivity target, View source) {
    this.target = target;

    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvListContent = Utils.findRequiredViewAsType(source, R.id.tv_list_content, "field 'tvListContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretLiveAnnouncementActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
    target.iv_back = null;
    target.etDesc = null;
    target.tvCount = null;
    target.tvListContent = null;
  }
}
