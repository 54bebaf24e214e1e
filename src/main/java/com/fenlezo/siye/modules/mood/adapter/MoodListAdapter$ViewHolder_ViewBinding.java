/*
 * Connects a mood row's view fields to the children of its inflated layout and releases them
 * again. The constructor looks up each child by id inside the given row view and writes it into
 * the matching package-visible field of MoodListAdapter.ViewHolder, failing if an id is absent or
 * the view has the wrong type. unbind may be called once after construction: it nulls the stored
 * holder first and then every view field, and a second call throws.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.ExpandableTextView;
import com.fenlezo.siye.widge.NineGridLayout;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class MoodListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the mark that the
     * bindings were already cleared.
     */
    private MoodListAdapter.ViewHolder holder;

    @UiThread
    public MoodListAdapter$ViewHolder_ViewBinding(MoodListAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // Each lookup finds the child by id inside the row view, casts it to the given class and
        // stores it in the holder's field; the quoted field name goes into the error raised when
        // the id is missing or the type does not match.
        holder.ivMoodHead = Utils.findRequiredViewAsType(view, R.id.iv_mood_head, "field 'ivMoodHead'", ImageView.class);
        holder.dctvNicknameVip = Utils.findRequiredViewAsType(view, R.id.dctv_nickname_vip, "field 'dctvNicknameVip'", DrawableCenterTextView.class);
        holder.tvAgeJobCity = Utils.findRequiredViewAsType(view, R.id.tv_age_job_city, "field 'tvAgeJobCity'", TextView.class);
        holder.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", ExpandableTextView.class);
        holder.ivNgridLayout = Utils.findRequiredViewAsType(view, R.id.iv_ngrid_layout, "field 'ivNgridLayout'", NineGridLayout.class);
        holder.ivOne = Utils.findRequiredViewAsType(view, R.id.iv_one, "field 'ivOne'", ImageView.class);
        holder.llContentImage = Utils.findRequiredViewAsType(view, R.id.ll_content_image, "field 'llContentImage'", LinearLayout.class);
        holder.tvMoodLike = Utils.findRequiredViewAsType(view, R.id.tv_mood_like, "field 'tvMoodLike'", TextView.class);
        holder.tvMoodComment = Utils.findRequiredViewAsType(view, R.id.tv_mood_comment, "field 'tvMoodComment'", TextView.class);
        holder.tvMoodBrowse = Utils.findRequiredViewAsType(view, R.id.tv_mood_browse, "field 'tvMoodBrowse'", TextView.class);
        holder.ivVideoIcon = Utils.findRequiredViewAsType(view, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
        holder.flMoodOne = Utils.findRequiredViewAsType(view, R.id.fl_mood_one, "field 'flMoodOne'", FrameLayout.class);
        holder.tvMoodTime = Utils.findRequiredViewAsType(view, R.id.tv_mood_time, "field 'tvMoodTime'", TextView.class);
        holder.llItemMood = Utils.findRequiredViewAsType(view, R.id.ll_item_mood, "field 'llItemMood'", LinearLayout.class);
        holder.ivMoodDel = Utils.findRequiredViewAsType(view, R.id.iv_mood_del, "field 'ivMoodDel'", ImageView.class);
        holder.animImageLike = Utils.findRequiredViewAsType(view, R.id.anim_image_like, "field 'animImageLike'", ImageView.class);
        // view_merge is only needed as a plain View, so it is looked up without a cast.
        holder.view_merge = Utils.findRequiredView(view, R.id.view_merge, "field 'view_merge'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local first lets the holder field be nulled before the views are cleared,
        // so a repeated unbind hits the exception instead of clearing twice.
        MoodListAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Dropping every view reference lets the row views be collected even while the holder
        // object itself is still reachable.
        holder.ivMoodHead = null;
        holder.dctvNicknameVip = null;
        holder.tvAgeJobCity = null;
        holder.tvDesc = null;
        holder.ivNgridLayout = null;
        holder.ivOne = null;
        holder.llContentImage = null;
        holder.tvMoodLike = null;
        holder.tvMoodComment = null;
        holder.tvMoodBrowse = null;
        holder.ivVideoIcon = null;
        holder.flMoodOne = null;
        holder.tvMoodTime = null;
        holder.llItemMood = null;
        holder.ivMoodDel = null;
        holder.animImageLike = null;
        holder.view_merge = null;
    }
}
