/*
 * Connects the invite screen's layout to its fields: it looks up each required view by id, casts
 * it, and assigns it. It routes clicks on the close, receive and hang-up icons to onViewClicked
 * through debouncing listeners. unbind clears the fields and those listeners, and it may run only
 * once.
 */
package com.fenlezo.siye.modules.secretlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class AliVideoInvitedActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null to mark the binding as cleared.
     */
    private AliVideoInvitedActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View ivCloseInvitedView;
    private View ivReceiveView;
    private View ivHangupView;

    @UiThread
    public AliVideoInvitedActivity_ViewBinding(AliVideoInvitedActivity target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type throws here, so the layout must contain every
        // id listed.
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.want_to_you_invite_video_chat = Utils.findRequiredViewAsType(source, R.id.want_to_you_invite_video_chat, "field 'want_to_you_invite_video_chat'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close_invited, "field 'ivCloseInvited' and method 'onViewClicked'");
        target.ivCloseInvited = Utils.castView(view, R.id.iv_close_invited, "field 'ivCloseInvited'", ImageView.class);
        ivCloseInvitedView = view;
        // All three icons share onViewClicked, which tells them apart by view id. Debouncing drops
        // a second tap that arrives before the first one's reset, so a double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_receive, "field 'ivReceive' and method 'onViewClicked'");
        target.ivReceive = Utils.castView(view, R.id.iv_receive, "field 'ivReceive'", ImageView.class);
        ivReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_hangup, "field 'ivHangup' and method 'onViewClicked'");
        target.ivHangup = Utils.castView(view, R.id.iv_hangup, "field 'ivHangup'", ImageView.class);
        ivHangupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AliVideoInvitedActivity target = this.target;
        // A second unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNickname = null;
        target.want_to_you_invite_video_chat = null;
        target.ivCloseInvited = null;
        target.ivReceive = null;
        target.ivHangup = null;
        target.surfaceView = null;
        target.iv_bg = null;

        // Listeners are removed so the views no longer reference the activity.
        ivCloseInvitedView.setOnClickListener(null);
        ivCloseInvitedView = null;
        ivReceiveView.setOnClickListener(null);
        ivReceiveView = null;
        ivHangupView.setOnClickListener(null);
        ivHangupView = null;
    }
}
