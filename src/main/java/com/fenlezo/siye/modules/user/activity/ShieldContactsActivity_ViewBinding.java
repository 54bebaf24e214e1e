/*
 * Binds the four views that ShieldContactsActivity reads from its layout onto its fields, and
 * clears them again on unbind. The constructor looks up each view by id in the source view. Unbind
 * nulls the same fields, so the activity no longer holds them.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.button.SwitchButtonView;

public class ShieldContactsActivity_ViewBinding implements Unbinder {
    private ShieldContactsActivity target;

    @UiThread
    public ShieldContactsActivity_ViewBinding(ShieldContactsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.sbShieldContacts = Utils.findRequiredViewAsType(source, R.id.sb_shield_contacts, "field 'sbShieldContacts'", SwitchButtonView.class);
        target.mgrbGoUpdate = Utils.findRequiredViewAsType(source, R.id.mgrb_go_update, "field 'mgrbGoUpdate'", MyGradientRoundButton.class);
        target.tvUpdateLastTime = Utils.findRequiredViewAsType(source, R.id.tv_update_last_time, "field 'tvUpdateLastTime'", TextView.class);
        target.flOpenUpdateTip = Utils.findRequiredViewAsType(source, R.id.fl_open_update_tip, "field 'flOpenUpdateTip'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShieldContactsActivity target = this.target;
        // A second unbind call fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbShieldContacts = null;
        target.mgrbGoUpdate = null;
        target.tvUpdateLastTime = null;
        target.flOpenUpdateTip = null;
    }
}
