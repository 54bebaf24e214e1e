/*
 * Connects the greeting editor's four views to its fields by required id lookups with type casts.
 * There are no click bindings here. unbind clears the fields and may run only once.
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

public class EditGreetingsActivity_ViewBinding implements Unbinder {
    private EditGreetingsActivity target;

    @UiThread
    public EditGreetingsActivity_ViewBinding(EditGreetingsActivity target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type throws here, so the layout must contain every
        // listed id.
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditGreetingsActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_ok = null;
        target.iv_back = null;
        target.etDesc = null;
        target.tvCount = null;
    }
}
