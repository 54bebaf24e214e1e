/*
 * Binds the grid and the empty-state text of VideoSelectActivity to its fields; unbind clears both
 * and throws if called twice.
 */
package com.fenlezo.siye.modules.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class VideoSelectActivity_ViewBinding implements Unbinder {
    private VideoSelectActivity target;

    @UiThread
    public VideoSelectActivity_ViewBinding(VideoSelectActivity target, View source) {
        this.target = target;
        // Both lookups are required, so binding fails if either id is missing from the layout or
        // holds another view type.
        target.mGvVideoList = Utils.findRequiredViewAsType(source, R.id.gv_video_list, "field 'mGvVideoList'", GridView.class);
        target.mTvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'mTvEmptyView'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        VideoSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGvVideoList = null;
        target.mTvEmptyView = null;

    }
}
