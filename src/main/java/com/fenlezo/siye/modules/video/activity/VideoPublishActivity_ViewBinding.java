/*
 * Copies the views of VideoPublishActivity's layout into its @BindView fields and attaches the
 * cover container's click handler; unbind undoes each assignment.
 */
package com.fenlezo.siye.modules.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.ProportionImageView;
import com.fenlezo.lib.widge.floatlayout.RoundAngleFrameLayout;
import com.fenlezo.siye.R;

public class VideoPublishActivity_ViewBinding implements Unbinder{
    private VideoPublishActivity target;

    /**
     * Kept so unbind can detach the click listener set here.
     */
    private View rafVideoView;
    @UiThread
    public VideoPublishActivity_ViewBinding(VideoPublishActivity target, View source) {
        this.target = target;
        // Each required lookup fails when the id is missing or the view has another type, so a
        // layout mismatch surfaces at bind time.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        target.etPublishDesc = Utils.findRequiredViewAsType(source, R.id.et_publish_desc, "field 'etPublishDesc'", EditText.class);
        target.tvPublishCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_count, "field 'tvPublishCount'", TextView.class);
        target.mPivImg = Utils.findRequiredViewAsType(source, R.id.piv_img, "field 'mPivImg'", ProportionImageView.class);
        View view;
        // raf_video is found once and used for both the field and the click, whose debouncing
        // listener forwards to the activity's onClick.
        view = Utils.findRequiredView(source, R.id.raf_video, "field 'mRafVideo' and method 'onClick'");
        target.mRafVideo = Utils.castView(view, R.id.raf_video, "field 'mRafVideo'", RoundAngleFrameLayout.class);
        rafVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPublishActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_ok = null;
        target.etPublishDesc = null;
        target.tvPublishCount = null;
        target.mPivImg = null;
        target.mRafVideo = null;

        // The listener is removed so the view no longer calls into the activity.
        rafVideoView.setOnClickListener(null);
        rafVideoView = null;
    }
}
