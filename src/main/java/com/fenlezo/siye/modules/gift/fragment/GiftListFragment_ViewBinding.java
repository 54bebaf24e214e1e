/*
 * Binds and releases the three views that GiftListFragment marks with @BindView. ButterKnife.bind
 * in createRealView constructs it with the inflated layout as the source. The constructor fills
 * the fields and unbind clears them, which is why the fragment checks those fields for null.
 */
package com.fenlezo.siye.modules.gift.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;

public class GiftListFragment_ViewBinding implements Unbinder {
  private GiftListFragment target;

  @UiThread
  public GiftListFragment_ViewBinding(GiftListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing from the layout or has a different
    // view type.
    target.srvData = Utils.findRequiredViewAsType(source, R.id.srv_left_right_slide_data, "field 'srvData'", SwipeRefRecyclerView.class);
    target.ll_no_data_match = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'll_no_data_match'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListFragment target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srvData = null;
    target.ll_no_data_match = null;
    target.tv_no_data = null;
  }
}
