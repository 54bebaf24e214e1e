/*
 * Binds the speed reply switch onto SpeedReplySwitchActivity and releases it on unbind; the lookup
 * throws if the layout lacks a SwitchButtonView with that id.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.button.SwitchButtonView;

public class SpeedReplySwitchActivity_ViewBinding implements Unbinder {
    private SpeedReplySwitchActivity target;

    @UiThread
    public SpeedReplySwitchActivity_ViewBinding(SpeedReplySwitchActivity target, View source) {
        this.target = target;

        target.sbSpeedReply = Utils.findRequiredViewAsType(source, R.id.sb_speed_reply, "field 'sbSpeedReply'", SwitchButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeedReplySwitchActivity target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbSpeedReply = null;
    }
}
