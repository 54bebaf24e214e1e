/*
 * Binds VideoBrowseListActivity's pager, back icon, title and finish button from the source view.
 * The back icon and the finish button both send debounced clicks to onViewClicked, which tells
 * them apart by id. unbind may run only once: it nulls the fields and detaches both listeners.
 */
package com.fenlezo.siye.modules.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyGradientRoundButton;

public class VideoBrowseListActivity_ViewBinding implements Unbinder {
  private VideoBrowseListActivity target;

  /**
   * Views with listeners are kept so unbind can detach them after target has been cleared.
   */
  private View ivBackView;

  private View grbFinishView;

  @UiThread
  public VideoBrowseListActivity_ViewBinding(VideoBrowseListActivity target, View source) {
    this.target = target;

    View view;
    target.mVpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'mVpVideo'", ViewPager.class);
    // findRequiredView throws when the id is absent, naming both the field and the click method in
    // its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.grb_finish, "field 'mGrbFinish' and method 'onViewClicked'");
    target.mGrbFinish = Utils.castView(view, R.id.grb_finish, "field 'mGrbFinish'", MyGradientRoundButton.class);
    grbFinishView = view;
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
    VideoBrowseListActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpVideo = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mGrbFinish = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    grbFinishView.setOnClickListener(null);
    grbFinishView = null;
  }
}
