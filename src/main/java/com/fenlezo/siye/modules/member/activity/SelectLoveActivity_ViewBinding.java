/*
 * Connects SelectLoveActivity's annotated fields to the views in its layout and routes clicks on
 * the confirm and skip views to onViewClicked; unbind reverses each step.
 */
package com.fenlezo.siye.modules.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyGradientRoundButton;

public class SelectLoveActivity_ViewBinding implements Unbinder {
  private SelectLoveActivity target;

  private View btnSureView;
  private View tvOkView;

  @UiThread
  public SelectLoveActivity_ViewBinding(final SelectLoveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when an id is missing from the layout, so each
    // bound view must exist.
    target.srrvDatas = Utils.findRequiredViewAsType(source, R.id.srrv_datas, "field 'srrvDatas'", SwipeRefRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", MyGradientRoundButton.class);
    // Kept so that unbind can remove the click listener later.
    btnSureView = view;
    // The debouncing listener drops clicks that follow too quickly after one that has already been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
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
    SelectLoveActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srrvDatas = null;
    target.btnSure = null;
    target.viewBottom = null;
    target.tvOk = null;

    // Listeners are detached so the views no longer reach the activity through onViewClicked.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
