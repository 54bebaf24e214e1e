/*
 * Binds the views of RadarSettingActivity by id into its fields and wires the greeting content
 * view to onViewClicked; unbind undoes both. Each lookup is required, so a missing id or a wrong
 * view type fails when the constructor runs.
 */
package com.fenlezo.siye.modules.secretlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.button.SwitchButtonView;

public class RadarSettingActivity_ViewBinding implements Unbinder {
  private RadarSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View greetingsContentView;

  @UiThread
  public RadarSettingActivity_ViewBinding(final RadarSettingActivity target, View source) {
    this.target = target;

    View view;
    target.sbRadar = Utils.findRequiredViewAsType(source, R.id.sb_radar, "field 'sbRadar'", SwitchButtonView.class);
    target.tvGreetingsTag = Utils.findRequiredViewAsType(source, R.id.tv_greetings_tag, "field 'tvGreetingsTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_greetings_content, "field 'tvGreetingsContent' and method 'onViewClicked'");
    target.tvGreetingsContent = Utils.castView(view, R.id.tv_greetings_content, "field 'tvGreetingsContent'", TextView.class);
    greetingsContentView = view;
    // The debouncing listener drops clicks that follow too soon after one already handled, so a
    // double tap does not open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_video_switch = Utils.findRequiredViewAsType(source,R.id.ll_video_switch,"field 'll_video_switch'", LinearLayout.class);
    target.ll_video_greetings = Utils.findRequiredViewAsType(source,R.id.ll_video_greetings,"field 'll_video_greetings'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadarSettingActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbRadar = null;
    target.tvGreetingsTag = null;
    target.tvGreetingsContent = null;
    target.ll_video_switch = null;
    target.ll_video_greetings = null;

    greetingsContentView.setOnClickListener(null);
    greetingsContentView = null;
  }
}
