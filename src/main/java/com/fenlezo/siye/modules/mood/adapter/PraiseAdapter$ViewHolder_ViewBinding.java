/*
 * Binds and unbinds the single avatar view of a PraiseAdapter.ViewHolder.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class PraiseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PraiseAdapter.ViewHolder target;

    @UiThread
    public PraiseAdapter$ViewHolder_ViewBinding(PraiseAdapter.ViewHolder target, View source) {
        this.target = target;
        // Throws, naming the field, if the row lacks this id or the view is not an ImageView.
        target.iv_mood_praise_head = Utils.findRequiredViewAsType(source, R.id.iv_mood_praise_head, "field 'iv_mood_praise_head'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PraiseAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, since target is cleared after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_mood_praise_head = null;
    }
}
