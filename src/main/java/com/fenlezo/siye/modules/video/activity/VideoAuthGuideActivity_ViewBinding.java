/*
 * Connects VideoAuthGuideActivity to its layout. Each required view is looked up in the source
 * view and cast into the matching activity field. The video image gets a debounced click that
 * calls onViewClicked. unbind undoes this once, nulling the fields and removing that listener.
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

import com.fenlezo.siye.R;

public class VideoAuthGuideActivity_ViewBinding implements Unbinder {
  private VideoAuthGuideActivity target;

  /**
   * Kept so unbind can detach the click listener after target has been released.
   */
  private View ivVideoView;

  @UiThread
  public VideoAuthGuideActivity_ViewBinding(VideoAuthGuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the message names the field and
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVideoExplain = Utils.findRequiredViewAsType(source, R.id.tv_video_explain, "field 'tvVideoExplain'", TextView.class);
    target.etPublishDesc = Utils.findRequiredViewAsType(source, R.id.et_publish_desc, "field 'etPublishDesc'", EditText.class);
    target.tvPublishCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_count, "field 'tvPublishCount'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAuthGuideActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideo = null;
    target.tvVideoExplain = null;
    target.etPublishDesc = null;
    target.tvPublishCount = null;
    target.tvPublish = null;
    target.tvExplain = null;
    target.tv_ok = null;

    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
  }
}
