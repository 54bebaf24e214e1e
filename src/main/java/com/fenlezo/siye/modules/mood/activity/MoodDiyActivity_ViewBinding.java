/*
 * Connects MoodDiyActivity's annotated view fields and its click handler to views found in a
 * source view. The constructor looks up each view by id and stores it in the activity. It also
 * gives the publish and v_top views debounced click listeners that call onViewClicked. unbind
 * reverses all of this exactly once.
 */
package com.fenlezo.siye.modules.mood.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MoodPublishSelectLayout;

public class MoodDiyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private MoodDiyActivity target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View publishView;
  private View topView;

  @UiThread
  public MoodDiyActivity_ViewBinding(final MoodDiyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout must contain every one of these ids.
    target.srrvDatas = Utils.findRequiredViewAsType(source, R.id.fragment_mood_srrv_datas, "field 'srrvDatas'", SwipeRefRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llNoDataMatch = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'llNoDataMatch'", LinearLayout.class);
    View view;
    // This one view fills the ivMoodPublish field and also receives a click listener.
    view = Utils.findRequiredView(source, R.id.iv_mood_publish, "field 'ivMoodPublish' and method 'onViewClicked'");
    target.ivMoodPublish = Utils.castView(view, R.id.iv_mood_publish, "field 'ivMoodPublish'", ImageView.class);
    publishView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after the one just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mpsSelect = Utils.findRequiredViewAsType(source, R.id.mps_select, "field 'mpsSelect'", MoodPublishSelectLayout.class);
    view = Utils.findRequiredView(source, R.id.v_top, "method 'onViewClicked'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoodDiyActivity target = this.target;
    // Clears the target first, so any later call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srrvDatas = null;
    target.tvNoData = null;
    target.llNoDataMatch = null;
    target.ivMoodPublish = null;
    target.mpsSelect = null;

    // Detaching the listeners stops them calling into the activity after unbind.
    publishView.setOnClickListener(null);
    publishView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}
