/*
 * ButterKnife binding for MyGiftActivity: the constructor finds the eight bound views in source
 * and assigns them to the activity's fields, and for the back button and both tab labels also
 * installs a click listener that forwards to onViewClicked. unbind nulls the fields and detaches
 * those three listeners.
 */
package com.fenlezo.siye.modules.gift.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class MyGiftActivity_ViewBinding implements Unbinder {
  private MyGiftActivity target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivBackView;

  private View obtainGiftView;

  private View sendOutGiftView;

  @UiThread
  public MyGiftActivity_ViewBinding(final MyGiftActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are split so the same untyped view can be stored for unbinding
    // and also get the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another before it is
    // re-enabled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Kept as a plain View, so no type cast is checked.
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    view = Utils.findRequiredView(source, R.id.tv_obtain_gift, "field 'tvObtainGift' and method 'onViewClicked'");
    target.tvObtainGift = Utils.castView(view, R.id.tv_obtain_gift, "field 'tvObtainGift'", TextView.class);
    obtainGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_out_gift, "field 'tvSendOutGift' and method 'onViewClicked'");
    target.tvSendOutGift = Utils.castView(view, R.id.tv_send_out_gift, "field 'tvSendOutGift'", TextView.class);
    sendOutGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
    target.llYellowView = Utils.findRequiredView(source, R.id.ll_yellow_view, "field 'llYellowView'");
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.vBottom = null;
    target.tvObtainGift = null;
    target.tvSendOutGift = null;
    target.llGift = null;
    target.llYellowView = null;
    target.vpPager = null;

    // Listeners are removed through the saved references, since the activity's fields were nulled
    // above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    obtainGiftView.setOnClickListener(null);
    obtainGiftView = null;
    sendOutGiftView.setOnClickListener(null);
    sendOutGiftView = null;
  }
}
