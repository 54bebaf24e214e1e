/*
 * Connects VideoBrowseFragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up each required view by id and assigns it to the matching field. It also
 * attaches one debounced listener to each of the three clickable views, and each listener forwards
 * to the fragment's onClick. The clickable views are kept so that unbind can clear their
 * listeners. unbind nulls every bound field and makes the binding unusable from then on.
 */
package com.fenlezo.siye.modules.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class VideoBrowseFragment_ViewBinding implements Unbinder {
    private VideoBrowseFragment target;

    /**
     * Only the views that received click listeners are stored here, because unbind must remove
     * those listeners.
     */
    private View sfPlayView;
    private View playView;
    private View progressView;

    /**
     * Every lookup is required: if the layout lacks an id, ButterKnife throws and names the field
     * in the message. Lookup and assignment therefore happen before the fragment uses any of these
     * fields.
     */
    @UiThread
    public VideoBrowseFragment_ViewBinding(final VideoBrowseFragment target, View source) {
        this.target = target;

        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_sf_play, "field 'mIvSfPlay' and method 'onClick'");
        target.mIvSfPlay = Utils.castView(view, R.id.iv_sf_play, "field 'mIvSfPlay'", ImageView.class);
        sfPlayView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // run its re-enable post. A quick double tap therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_play, "field 'mLlPlay' and method 'onClick'");
        target.mLlPlay = Utils.castView(view, R.id.ll_play, "field 'mLlPlay'", LinearLayout.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCurrentPosition = Utils.findRequiredViewAsType(source, R.id.currentPosition, "field 'mCurrentPosition'", TextView.class);
        view = Utils.findRequiredView(source, R.id.progress, "field 'mProgress' and method 'onClick'");
        target.mProgress = Utils.castView(view, R.id.progress, "field 'mProgress'", SeekBar.class);
        progressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTotalDuration = Utils.findRequiredViewAsType(source, R.id.totalDuration, "field 'mTotalDuration'", TextView.class);
        target.mLlControlPlay = Utils.findRequiredViewAsType(source, R.id.ll_control_play, "field 'mLlControlPlay'", LinearLayout.class);
        target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
        target.mActivityVideoNoSkin = Utils.findRequiredViewAsType(source, R.id.activity_video_no_skin, "field 'mActivityVideoNoSkin'", FrameLayout.class);
        target.tvVideoTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_video_time_tip, "field 'tvVideoTimeTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoBrowseFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSurfaceView = null;
        target.mIvCover = null;
        target.mIvSfPlay = null;
        target.mIvPlay = null;
        target.mLlPlay = null;
        target.mCurrentPosition = null;
        target.mProgress = null;
        target.mTotalDuration = null;
        target.mLlControlPlay = null;
        target.mLlProgress = null;
        target.mActivityVideoNoSkin = null;
        target.tvVideoTimeTip = null;

        // Removing the listeners drops their references to the fragment, so the views do not keep
        // it alive after unbinding.
        sfPlayView.setOnClickListener(null);
        sfPlayView = null;
        playView.setOnClickListener(null);
        playView = null;
        progressView.setOnClickListener(null);
        progressView = null;
    }
}
