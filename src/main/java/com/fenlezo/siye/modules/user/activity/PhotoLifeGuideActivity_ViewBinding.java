/*
 * Finds the activity's views by id, checks their types and assigns them to its fields. It wires
 * tv_publish, tv_ok and iv_back to onViewClicked through debouncing listeners, and keeps those
 * three views so unbind can detach them. unbind nulls the activity's fields and these references.
 * A second call throws IllegalStateException because the activity reference is already cleared.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class PhotoLifeGuideActivity_ViewBinding implements Unbinder {

  private PhotoLifeGuideActivity activity;
  private View publishView;
  private View okView;
  private View backView;

  @UiThread
  public PhotoLifeGuideActivity_ViewBinding(PhotoLifeGuideActivity activity, View source) {
    this.activity = activity;
    activity.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo,
        "field 'gvPhoto'", GridView.class);
    // A missing id throws an exception naming the field, so a layout mismatch shows up during
    // binding.
    activity.etPublishDesc = Utils
        .findRequiredViewAsType(source, R.id.et_publish_desc, "field 'etPublishDesc'",
            EditText.class);
    activity.tvPublishCount = Utils
        .findRequiredViewAsType(source, R.id.tv_publish_count, "field 'tvPublishCount'",
            TextView.class);
    View view = Utils
        .findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    activity.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    this.publishView = view;
    // The debouncing listener ignores a click that comes right after another one, which adds to
    // the activity disabling its buttons before presenter calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.tvExplain = Utils
        .findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    view = Utils
        .findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    activity.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    this.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // The back arrow has no field in the activity, so it is looked up only to attach the click
    // listener and is kept in backView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoLifeGuideActivity target = this.activity;
    // activity is nulled on the first unbind, so this is the guard against clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.activity = null;
      target.gvPhoto = null;
      target.etPublishDesc = null;
      target.tvPublishCount = null;
      target.tvPublish = null;
      target.tvExplain = null;
      target.tv_ok = null;
      // Removing the listeners drops the views' references back to the activity before the stored
      // views are released.
      this.publishView.setOnClickListener(null);
      this.publishView = null;
      this.okView.setOnClickListener(null);
      this.okView = null;
      this.backView.setOnClickListener(null);
      this.backView = null;
    }
  }
}
