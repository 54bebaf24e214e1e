/*
 * Fills PublishMoodActivity's five view fields by looking up each id under the given root view,
 * and clears them again in unbind. Each lookup passes the field's name, which the ButterKnife
 * helper uses in its error when a view is missing or has the wrong type.
 */
package com.fenlezo.siye.modules.mood.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.NoScrollGridView;
import com.fenlezo.siye.R;

public class PublishMoodActivity_ViewBinding implements Unbinder {
  private PublishMoodActivity target;

  @UiThread
  public PublishMoodActivity_ViewBinding(PublishMoodActivity target, View source) {
    this.target = target;

    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.etPublishDesc = Utils.findRequiredViewAsType(source, R.id.et_publish_desc, "field 'etPublishDesc'", EditText.class);
    target.tvPublishCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_count, "field 'tvPublishCount'", TextView.class);
    target.nsgvPhotos = Utils.findRequiredViewAsType(source, R.id.nsgv_photos, "field 'nsgvPhotos'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishMoodActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views.
    target.tv_ok = null;
    target.iv_back = null;
    target.etPublishDesc = null;
    target.tvPublishCount = null;
    target.nsgvPhotos = null;
  }
}
