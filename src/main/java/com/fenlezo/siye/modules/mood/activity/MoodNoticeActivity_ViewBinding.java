/*
 * Binds the four views of MoodNoticeActivity from the inflated layout into the activity's fields,
 * and clears them again on unbind.
 */
package com.fenlezo.siye.modules.mood.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;

public class MoodNoticeActivity_ViewBinding implements Unbinder {
  private MoodNoticeActivity target;

  @UiThread
  public MoodNoticeActivity_ViewBinding(MoodNoticeActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlNoDataMatch = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'mLlNoDataMatch'", LinearLayout.class);
    target.mSrrvNoticeDatas = Utils.findRequiredViewAsType(source, R.id.srrv_notice_datas, "field 'mSrrvNoticeDatas'", SwipeRefRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoodNoticeActivity target = this.target;
    // A second unbind fails fast instead of clearing twice; target is nulled before the fields, so
    // the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mTvNoData = null;
    target.mLlNoDataMatch = null;
    target.mSrrvNoticeDatas = null;
  }
}
