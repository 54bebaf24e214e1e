/*
 * Wires UploadHeadActivity's fields and click handling to its layout. Six views are assigned to
 * fields. Three clickable views, the image frame, upload button and back icon, route to
 * onViewClicked through debouncing listeners. The clickable views are also kept here so unbind can
 * detach their listeners and drop the references to the activity.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.BottomTipsView;
import com.fenlezo.siye.widge.HeadTipView;
import com.fenlezo.siye.widge.MyGradientRoundButton;

public class UploadHeadActivity_ViewBinding implements Unbinder {
    private UploadHeadActivity target;

    /**
     * Held only so unbind can remove the listeners; the back icon has no field in the activity, so
     * backView is its only reference.
     */
    private View flUploadImageView;
    private View btnUploadView;
    private View backView;

    @UiThread
    public UploadHeadActivity_ViewBinding(final UploadHeadActivity target, View source) {
        this.target = target;

        target.mIvUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'mIvUpload'", ImageView.class);

        View view;
        // findRequiredView plus castView binds a field and a click method from one lookup; the
        // description names both for the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.fl_upload_image, "field 'mFlUploadImage' and method 'onViewClicked'");
        target.mFlUploadImage = Utils.castView(view, R.id.fl_upload_image, "field 'mFlUploadImage'", FrameLayout.class);
        flUploadImageView = view;
        // DebouncingOnClickListener drops extra clicks that arrive before the pending one is
        // handled, so a double tap does not open two dialogs or start two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mBtnUpload' and method 'onViewClicked'");
        target.mBtnUpload = Utils.castView(view, R.id.btn_upload, "field 'mBtnUpload'", MyGradientRoundButton.class);
        btnUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", HeadTipView.class);
        target.btvDesc = Utils.findRequiredViewAsType(source, R.id.btv_desc, "field 'btvDesc'", BottomTipsView.class);
        target.tvUploadFailTip = Utils.findRequiredViewAsType(source, R.id.tv_upload_fail_tip, "field 'tvUploadFailTip'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadHeadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvUpload = null;
        target.mFlUploadImage = null;
        target.mBtnUpload = null;
        target.mTipView = null;
        target.btvDesc = null;
        target.tvUploadFailTip = null;

        // Removing the listeners matters because their anonymous classes capture target, which the
        // rest of unbind releases.
        flUploadImageView.setOnClickListener(null);
        flUploadImageView = null;
        btnUploadView.setOnClickListener(null);
        btnUploadView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
