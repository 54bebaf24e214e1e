/*
 * Wires MemberManActivity's @BindView fields to views found under a root view, and clears them
 * again on unbind. The constructor fills each field from its matching id. unbind() nulls those
 * fields and drops the activity reference, and it may be called only once.
 */
package com.fenlezo.siye.modules.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.NoScrollListView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyGradientRoundButton;

public class MemberManActivity_ViewBinding implements Unbinder {
    private MemberManActivity target;

    @UiThread
    public MemberManActivity_ViewBinding(MemberManActivity target, View source) {
        this.target = target;

        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
        target.tvMemberTip = Utils.findRequiredViewAsType(source, R.id.tv_member_tip, "field 'tvMemberTip'", TextView.class);
        target.ivMemberLevel = Utils.findRequiredViewAsType(source, R.id.iv_member_level, "field 'ivMemberLevel'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.lvPrivileges = Utils.findRequiredViewAsType(source, R.id.lv_privileges, "field 'lvPrivileges'", NoScrollListView.class);
        target.grbToOpen = Utils.findRequiredViewAsType(source, R.id.grb_to_open, "field 'grbToOpen'", MyGradientRoundButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberManActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPortrait = null;
        target.tvName = null;
        target.tvMemberLevel = null;
        target.tvMemberTip = null;
        target.ivMemberLevel = null;
        target.tvTip = null;
        target.lvPrivileges = null;
        target.grbToOpen = null;
    }
}
