/*
 * Looks up the avatar, nickname, time and row container views of a PraiseListAdapter.ViewHolder,
 * and releases them on unbind.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class PraiseListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PraiseListAdapter.ViewHolder target;

    @UiThread
    public PraiseListAdapter$ViewHolder_ViewBinding(PraiseListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws with the field name if the row passed in lacks the id or holds
        // another view type.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rlPraiseItem = Utils.findRequiredViewAsType(source, R.id.rl_praise_item, "field 'rlPraiseItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PraiseListAdapter.ViewHolder target = this.target;
        // The binding is single-use: a second unbind throws because target was nulled by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvNickname = null;
        target.tvTime = null;
        target.rlPraiseItem = null;
    }
}
