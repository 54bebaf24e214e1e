/*
 * Fills the four view fields of a MyGalleryAdapter.ViewHolder from an inflated row, and clears
 * them again on unbind.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.ProportionImageView;
import com.fenlezo.siye.R;

public class MyGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyGalleryAdapter.ViewHolder target;

    @UiThread
    public MyGalleryAdapter$ViewHolder_ViewBinding(MyGalleryAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, if the id is absent from the row or the view is of
        // another type. Every layout this holder is used with therefore needs all four ids.
        target.pivImg = Utils.findRequiredViewAsType(source, R.id.piv_img, "field 'pivImg'", ProportionImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.pivLife = Utils.findRequiredViewAsType(source, R.id.piv_add_life_photo, "field 'pivLife'", ProportionImageView.class);
        target.pivMood = Utils.findRequiredViewAsType(source, R.id.piv_add_mood, "field 'pivMood'", ProportionImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyGalleryAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is nulled right after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pivImg = null;
        target.ivClose = null;
        target.pivLife = null;
        target.pivMood = null;
    }
}
