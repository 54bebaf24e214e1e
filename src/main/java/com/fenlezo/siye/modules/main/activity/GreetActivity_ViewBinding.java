/*
 * Binds GreetActivity's views from the given source view and routes clicks on the replace,
 * automatic and OK views to its onViewClicked through debouncing listeners that drop rapid repeat
 * clicks. The constructor does all the binding; unbind undoes it once, setting the activity's
 * fields to null and removing the click listeners it set.
 */
package com.fenlezo.siye.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;

public class GreetActivity_ViewBinding implements Unbinder {
  private GreetActivity activity;

  private View replaceView;
  private View automaticView;
  private View okView;

  @UiThread
  public GreetActivity_ViewBinding(final GreetActivity binding, View source) {
    this.activity = binding;

    View view;
    // The findRequired helpers throw if the id is missing or the view has the wrong type, naming
    // the field or method in the message.
    binding.rvSayHello = Utils.findRequiredViewAsType(source, R.id.rv_say_hello, "field 'rvSayHello'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_replace, "field 'tvReplace' and method 'onViewClicked'");
    binding.tvReplace = Utils.castView(view, R.id.tv_replace, "field 'tvReplace'", TextView.class);
    // Each clicked view is kept so unbind can remove its listener later.
    replaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        binding.onViewClicked(clicked);
      }
    });
    // tvBatch and tvNoData only get fields here; the activity sets tvBatch's click listener
    // itself.
    binding.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    binding.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_automatic, "method 'onViewClicked'");
    automaticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        binding.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        binding.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetActivity binding = this.activity;
    // A second unbind throws, since the first one set activity to null.
    if (binding == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    binding.rvSayHello = null;
    binding.tvReplace = null;
    binding.tvBatch = null;
    binding.tvNoData = null;

    replaceView.setOnClickListener(null);
    replaceView = null;
    automaticView.setOnClickListener(null);
    automaticView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
