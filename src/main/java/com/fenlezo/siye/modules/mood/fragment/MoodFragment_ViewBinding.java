/*
 * Binds the views of a MoodFragment layout to the fragment's fields and sends their clicks to one
 * handler, then undoes both in unbind. The constructor looks up each required view by id under
 * source, casts it to the field's type and stores it on target. It also gives five views a
 * DebouncingOnClickListener that calls target.onViewClicked. Those five views are kept in this
 * object so unbind can detach their listeners. The constructor must run before unbind, and unbind
 * works only once.
 */
package com.fenlezo.siye.modules.mood.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class MoodFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here means the bindings were already released.
   */
  private MoodFragment target;

  /**
   * Each view that got a click listener is kept here so unbind can remove that listener later.
   */
  private View ivBackNoticeView;

  private View llNewMoodView;

  private View llHotMoodView;

  /**
   * The two top views have no field on the fragment, so this field and the next are the only
   * references unbind has to them.
   */
  private View vTopLeftView;

  private View vTopRightView;

  @UiThread
  public MoodFragment_ViewBinding(final MoodFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one view feeds both. It
    // appears in Butter Knife's error if the id is missing from the layout. Lookup and cast are
    // split so that the same View can also be stored for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back_notice, "field 'mIvBackNotice' and method 'onViewClicked'");
    target.mIvBackNotice = Utils.castView(view, R.id.iv_back_notice, "field 'mIvBackNotice'", ImageView.class);
    ivBackNoticeView = view;
    // Debouncing keeps rapid repeat clicks from calling the handler more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need only a field use the combined lookup-and-cast call and get no listener.
    target.mIvNotifyRed = Utils.findRequiredViewAsType(source, R.id.iv_notify_red, "field 'mIvNotifyRed'", ImageView.class);
    target.mFlNotify = Utils.findRequiredViewAsType(source, R.id.fl_notify, "field 'mFlNotify'", FrameLayout.class);
    target.mTvNewMood = Utils.findRequiredViewAsType(source, R.id.tv_new_mood, "field 'mTvNewMood'", TextView.class);
    target.mTvHotMood = Utils.findRequiredViewAsType(source, R.id.tv_hot_mood, "field 'mTvHotMood'", TextView.class);
    target.mLay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'mLay'", LinearLayout.class);
    target.mMoodTitleLine = Utils.findRequiredViewAsType(source, R.id.mood_title_line, "field 'mMoodTitleLine'", ImageView.class);
    target.mRlMoodTitleLine = Utils.findRequiredViewAsType(source, R.id.rl_mood_title_line, "field 'mRlMoodTitleLine'", RelativeLayout.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    target.mRlHomeHead = Utils.findRequiredViewAsType(source, R.id.rl_home_head, "field 'mRlHomeHead'", RelativeLayout.class);
    target.mMoodViewpager = Utils.findRequiredViewAsType(source, R.id.mood_viewpager, "field 'mMoodViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_new_mood, "field 'mLlNewMood' and method 'onViewClicked'");
    target.mLlNewMood = Utils.castView(view, R.id.ll_new_mood, "field 'mLlNewMood'", LinearLayout.class);
    llNewMoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_mood, "field 'mLlHotMood' and method 'onViewClicked'");
    target.mLlHotMood = Utils.castView(view, R.id.ll_hot_mood, "field 'mLlHotMood'", LinearLayout.class);
    llHotMoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click handler is bound here, so there is no castView and no fragment field.
    view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    vTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, and the clicked view v is the only thing that
        // tells them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_top_right, "method 'onViewClicked'");
    vTopRightView = view;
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
    MoodFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding the old view tree after unbinding.
    target.mIvBackNotice = null;
    target.mIvNotifyRed = null;
    target.mFlNotify = null;
    target.mTvNewMood = null;
    target.mTvHotMood = null;
    target.mLay = null;
    target.mMoodTitleLine = null;
    target.mRlMoodTitleLine = null;
    target.mTvOk = null;
    target.mRlHomeHead = null;
    target.mMoodViewpager = null;
    target.mLlNewMood = null;
    target.mLlHotMood = null;

    // Removing each listener drops the anonymous classes' hold on the fragment. Nulling the field
    // releases the view.
    ivBackNoticeView.setOnClickListener(null);
    ivBackNoticeView = null;
    llNewMoodView.setOnClickListener(null);
    llNewMoodView = null;
    llHotMoodView.setOnClickListener(null);
    llHotMoodView = null;
    vTopLeftView.setOnClickListener(null);
    vTopLeftView = null;
    vTopRightView.setOnClickListener(null);
    vTopRightView = null;
  }
}
