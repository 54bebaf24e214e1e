/*
 * Binds MsgFragment's view fields from an inflated layout and clears them again. The constructor
 * looks up each id as a required view of the given type. unbind nulls the same fields so the
 * fragment no longer holds the views.
 */
package com.fenlezo.siye.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

import pl.droidsonroids.gif.GifImageView;

public class MsgFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private MsgFragment target;

    @UiThread
    public MsgFragment_ViewBinding(MsgFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing from the layout or has the wrong
        // type, naming the field in its message.
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.llNoDataMatch = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'llNoDataMatch'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        target.tv_limit_msg = Utils.findRequiredViewAsType(source, R.id.tv_limit_msg, "field 'tv_limit_msg'", TextView.class);
        target.tvTimeReward = Utils.findRequiredViewAsType(source, R.id.tv_time_reward, "field 'tvTimeReward'", TextView.class);
        target.llTimeReward = Utils.findRequiredViewAsType(source, R.id.ll_time_reward, "field 'llTimeReward'", RelativeLayout.class);
        target.iv_reward_explain = Utils.findRequiredViewAsType(source, R.id.iv_reward_explain, "field 'iv_reward_explain'", ImageView.class);
        target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", GifImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding itself drops its fragment reference.
        this.target = null;

        // Nulls exactly the fields assigned in the constructor.
        target.tvNoData = null;
        target.llNoDataMatch = null;
        target.tvTitle = null;
        target.tv_ok = null;
        target.llContent = null;
        target.llProgress = null;
        target.tv_limit_msg = null;
        target.tvTimeReward = null;
        target.llTimeReward = null;
        target.iv_reward_explain = null;
        target.iv_background = null;
    }
}
