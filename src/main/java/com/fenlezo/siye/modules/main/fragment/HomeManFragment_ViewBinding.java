/*
 * Binds HomeManFragment's title, top bar, list and greet button, and sends greet taps through a
 * debouncing listener to onViewClicked. unbind nulls those fields, removes the listener and throws
 * if called twice.
 */
package com.fenlezo.siye.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;

public class HomeManFragment_ViewBinding implements Unbinder {
    private HomeManFragment target;

    /**
     * Kept so unbind can remove the greet button's click listener.
     */
    private View greetView;
    @UiThread
    public HomeManFragment_ViewBinding(final HomeManFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.v_top = Utils.findRequiredView(source, R.id.v_top, "field 'v_top'");
        target.srrvHomeManData = Utils.findRequiredViewAsType(source, R.id.srrv_home_man_data, "field 'srrvHomeManData'", SwipeRefRecyclerView.class);

        View view;
        // A single lookup serves both the field cast and the click listener.
        view = Utils.findRequiredView(source, R.id.rb_greet, "field 'rbGreet' and method 'onViewClicked'");
        target.rbGreet = Utils.castView(view, R.id.rb_greet, "field 'rbGreet'", TextView.class);
        greetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        HomeManFragment target = this.target;
        // Clearing target first makes any repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.v_top = null;
        target.srrvHomeManData = null;
        target.rbGreet = null;


        // Detaching the listener releases the captured fragment from the button.
        greetView.setOnClickListener(null);
        greetView = null;

    }
}
