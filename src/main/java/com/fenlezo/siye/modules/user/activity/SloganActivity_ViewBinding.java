/*
 * Binds the five views SloganActivity uses onto its fields: the editor, counter, save text, tips
 * view and back icon. It nulls them again on unbind. ButterKnife.bind in the activity creates this
 * object, so it must run before any of those fields are read.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.BottomTipsView;

public class SloganActivity_ViewBinding implements Unbinder {
    private SloganActivity target;

    @UiThread
    public SloganActivity_ViewBinding(SloganActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or has another view type, so a
        // layout mismatch fails at bind time rather than later.
        target.etSlogan = Utils.findRequiredViewAsType(source, R.id.et_slogan, "field 'etSlogan'", EditText.class);
        target.tvSloganCount = Utils.findRequiredViewAsType(source, R.id.tv_slogan_count, "field 'tvSloganCount'", TextView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.btvDesc = Utils.findRequiredViewAsType(source, R.id.btv_desc, "field 'btvDesc'", BottomTipsView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SloganActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSlogan = null;
        target.tvSloganCount = null;
        target.tvOk = null;
        target.btvDesc = null;
        target.ivBack = null;
    }

}
