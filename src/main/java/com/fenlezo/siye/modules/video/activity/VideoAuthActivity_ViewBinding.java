/*
 * Connects the activity's @BindView fields and its @OnClick handler to views in the source view,
 * and undoes this in unbind. Each required lookup throws IllegalStateException when the id is
 * missing or the view has the wrong type, and the quoted field or method text goes into the
 * message. The four clickable views (tv_ok, the sample image, the auth image and back) each get a
 * DebouncingOnClickListener. All four forward to onViewClicked, which switches on the view id.
 * Those views are kept in fields so unbind can remove their listeners.
 */
package com.fenlezo.siye.modules.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.BottomTipsView;
import com.fenlezo.siye.widge.HeadTipView;
import com.fenlezo.siye.widge.MyGradientRoundButton;

public class VideoAuthActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private VideoAuthActivity target;

    /**
     * Kept only so unbind can remove the click listeners these views hold.
     */
    private View viewIvBack;
    private View viewTvOk;
    private View viewIvVideoAuth;
    private View viewIvVideoAuthExample;

    @UiThread
    public VideoAuthActivity_ViewBinding(final VideoAuthActivity target, View source) {
        this.target = target;

        View view;
        target.htvTip = Utils.findRequiredViewAsType(source, R.id.htv_tip, "field 'htvTip'", HeadTipView.class);
        target.tvVideoRecord = Utils.findRequiredViewAsType(source, R.id.tv_video_record, "field 'tvVideoRecord'", TextView.class);
        target.btvTips = Utils.findRequiredViewAsType(source, R.id.btv_tips, "field 'btvTips'", BottomTipsView.class);
        target.btnCommitVideo = Utils.findRequiredViewAsType(source, R.id.btn_commit_video, "field 'btnCommitVideo'", MyGradientRoundButton.class);
        // tv_ok is both a field and a click source, so it is found once, cast for the field, and
        // then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        viewTvOk = view;
        // Debouncing drops a repeat click that arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_auth_example, "field 'ivVideoAuthExample' and method 'onViewClicked'");
        target.ivVideoAuthExample = Utils.castView(view, R.id.iv_video_auth_example, "field 'ivVideoAuthExample'", ImageView.class);
        viewIvVideoAuthExample = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_auth, "field 'ivVideoAuth' and method 'onViewClicked'");
        target.ivVideoAuth = Utils.castView(view, R.id.iv_video_auth, "field 'ivVideoAuth'", ImageView.class);
        viewIvVideoAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The play icon is only shown or hidden, never clicked, so it gets no listener.
        target.ivVideoAuthPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_auth_play, "field 'ivVideoAuthPlay'", ImageView.class);
        // Back has a click handler but no field, so the view is kept only here.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoAuthActivity target = this.target;
        // A second unbind fails loudly instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to its views after unbinding.
        target.htvTip = null;
        target.tvVideoRecord = null;
        target.btvTips = null;
        target.btnCommitVideo = null;
        target.tvOk = null;
        target.ivVideoAuthExample = null;
        target.ivVideoAuth = null;
        target.ivVideoAuthPlay = null;

        // Removing the listeners breaks the link from each view back to the activity through the
        // anonymous classes.
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
        viewIvVideoAuthExample.setOnClickListener(null);
        viewIvVideoAuthExample = null;
        viewIvVideoAuth.setOnClickListener(null);
        viewIvVideoAuth = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
