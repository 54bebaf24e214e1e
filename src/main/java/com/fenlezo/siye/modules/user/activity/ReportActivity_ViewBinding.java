/*
 * Connects ReportActivity's annotated view fields to views in its content hierarchy and later
 * releases them. The constructor looks up each id in source and casts the result to the field's
 * type. It fails with the given field name if a view is missing or of another type; unbind sets
 * every field back to null.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.NoScrollGridView;
import com.fenlezo.siye.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.nsgvPhotos = Utils.findRequiredViewAsType(source, R.id.nsgv_photos, "field 'nsgvPhotos'", NoScrollGridView.class);
    target.tvReportType = Utils.findRequiredViewAsType(source, R.id.tv_report_type, "field 'tvReportType'", TextView.class);
    target.sTypeChoice = Utils.findRequiredViewAsType(source, R.id.s_type_choice, "field 'sTypeChoice'", Spinner.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPicture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'tvPicture'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tvTypePrompt = Utils.findRequiredViewAsType(source, R.id.tv_type_prompt, "field 'tvTypePrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // unbind works only once: target is cleared before the fields are, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsgvPhotos = null;
    target.tvReportType = null;
    target.sTypeChoice = null;
    target.tvDescribe = null;
    target.etDesc = null;
    target.tvNumber = null;
    target.tvPicture = null;
    target.tv_ok = null;
    target.tvTypePrompt = null;
  }
}
