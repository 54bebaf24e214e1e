/*
 * The constructor looks up each view by id, casts it to the field's type and stores it. For the
 * four clickable views, it also keeps the view in a private field and installs a listener that
 * forwards to onViewClicked. unbind reverses this: it nulls the activity's fields, then uses the
 * kept views to remove their listeners and drops those views.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.framelayout.MyFrameLayout;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

/**
 * Fills the view fields of EditBaseInfoActivity from the layout and wires iv_back, fl_head,
 * mfl_nickname and mfl_job to onViewClicked. A field added here needs a matching null in unbind.
 */
public class EditBaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private EditBaseInfoActivity target;

  /**
   * Kept only so unbind can remove the listener from iv_back; viewFlHead, viewMflNickname and
   * viewMflJob do the same for their views.
   */
  private View viewIvBack;

  private View viewFlHead;

  private View viewMflNickname;

  private View viewMflJob;

  @UiThread
  public EditBaseInfoActivity_ViewBinding(final EditBaseInfoActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id. findRequiredView fetches the view once, castView
    // checks its type for the field, and the same object then receives the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a fast
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, because all four views share this one handler.
        target.onViewClicked(v);
      }
    });
    // tvTitle and tvOk get no listener here, so their clicks are not routed through this binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_head, "field 'flHead' and method 'onViewClicked'");
    target.flHead = Utils.castView(view, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    viewFlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.dctvHead = Utils.findRequiredViewAsType(source, R.id.dctv_head, "field 'dctvHead'", DrawableCenterTextView.class);
    view = Utils.findRequiredView(source, R.id.mfl_nickname, "field 'mflNickname' and method 'onViewClicked'");
    target.mflNickname = Utils.castView(view, R.id.mfl_nickname, "field 'mflNickname'", MyFrameLayout.class);
    viewMflNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mflBirthDate = Utils.findRequiredViewAsType(source, R.id.mfl_birth_date, "field 'mflBirthDate'", MyFrameLayout.class);
    target.mflHeight = Utils.findRequiredViewAsType(source, R.id.mfl_height, "field 'mflHeight'", MyFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mfl_job, "field 'mflJob' and method 'onViewClicked'");
    target.mflJob = Utils.castView(view, R.id.mfl_job, "field 'mflJob'", MyFrameLayout.class);
    viewMflJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mflAtCity = Utils.findRequiredViewAsType(source, R.id.mfl_at_city, "field 'mflAtCity'", MyFrameLayout.class);
    target.tvNoPassInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_pass_info, "field 'tvNoPassInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBaseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.flHead = null;
    target.ivHead = null;
    target.dctvHead = null;
    target.mflNickname = null;
    target.mflBirthDate = null;
    target.mflHeight = null;
    target.mflJob = null;
    target.mflAtCity = null;
    target.tvNoPassInfo = null;

    // Listeners are removed through the kept views, because the activity fields were already
    // nulled above. Without this, the views would keep the anonymous listeners and, through them,
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewFlHead.setOnClickListener(null);
    viewFlHead = null;
    viewMflNickname.setOnClickListener(null);
    viewMflNickname = null;
    viewMflJob.setOnClickListener(null);
    viewMflJob = null;
  }
}
