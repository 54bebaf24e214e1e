/*
 * Looks up the fragment's two required views in the source view, writes them into its fields, and
 * clears those fields again on unbind.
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

public class VideoChatRecomFragment_ViewBinding implements Unbinder {
    private VideoChatRecomFragment target;

    @UiThread
    public VideoChatRecomFragment_ViewBinding(VideoChatRecomFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or has another type; the quoted field
        // name identifies the field in that failure.
        target.llNoDataMatch = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'llNoDataMatch'", LinearLayout.class);
        target.rvSecretLive = Utils.findRequiredViewAsType(source, R.id.rl_secret_live, "field 'rvSecretLive'", SwipeRefRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoChatRecomFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNoDataMatch = null;
        target.rvSecretLive = null;
    }
}
