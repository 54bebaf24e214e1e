/*
 * Binds PrivilegeDescActivity's three description views under a root view, and clears them on
 * unbind, which may be called only once.
 */
package com.fenlezo.siye.modules.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class PrivilegeDescActivity_ViewBinding implements Unbinder {
    private PrivilegeDescActivity target;

    @UiThread
    public PrivilegeDescActivity_ViewBinding(PrivilegeDescActivity source, View target) {
        this.target = source;

        source.mIvVipId = Utils.findRequiredViewAsType(target, R.id.iv_vip_id, "field 'mIvVipId'", ImageView.class);
        source.mTvVipTag = Utils.findRequiredViewAsType(target, R.id.tv_vip_tag, "field 'mTvVipTag'", TextView.class);
        source.mTvVipDesc = Utils.findRequiredViewAsType(target, R.id.tv_vip_desc, "field 'mTvVipDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local named source is the bound activity. The stored reference is cleared first, so
        // a repeat call throws.
        PrivilegeDescActivity source = this.target;
        if (source == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        source.mIvVipId = null;
        source.mTvVipTag = null;
        source.mTvVipDesc = null;
    }
}
