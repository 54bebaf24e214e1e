/*
 * Connects FollowFragment's three view fields to views in the inflated layout by id, and
 * disconnects them again. The constructor looks up each view with findRequiredViewAsType, which
 * throws if the id is missing or the view has another type.
 */
package com.fenlezo.siye.modules.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;

public class FollowFragment_ViewBinding implements Unbinder {
    private FollowFragment target;

    @UiThread
    public FollowFragment_ViewBinding(FollowFragment target, View source) {
        this.target = target;

        target.srv_follow_data = Utils.findRequiredViewAsType(source, R.id.srv_follow_data, "field 'srv_follow_data'", SwipeRefRecyclerView.class);
        target.ll_no_data_match = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'll_no_data_match'", LinearLayout.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind nulls the three fields so the fragment no longer holds the views.
        FollowFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind call fails the null check and throws
        // IllegalStateException.
        this.target = null;

        target.srv_follow_data = null;
        target.ll_no_data_match = null;
        target.tv_no_data = null;
    }
}
