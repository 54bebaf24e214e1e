/*
 * Assigns the fragment's two bound fields from the inflated root by view id, and throws if either
 * view is missing or has the wrong type. unbind sets both fields back to null.
 */
package com.fenlezo.siye.modules.secretlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;

public class SecretLivePagerFragment_ViewBinding implements Unbinder {
  private SecretLivePagerFragment target;

  @UiThread
  public SecretLivePagerFragment_ViewBinding(SecretLivePagerFragment target, View source) {
    this.target = target;

    target.llNoDataMatch = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'llNoDataMatch'", LinearLayout.class);
    target.rvSecretLive = Utils.findRequiredViewAsType(source, R.id.rl_secret_live, "field 'rvSecretLive'", SwipeRefRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretLivePagerFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoDataMatch = null;
    target.rvSecretLive = null;
  }
}
