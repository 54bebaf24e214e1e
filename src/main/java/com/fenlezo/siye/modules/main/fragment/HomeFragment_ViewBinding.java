/*
 * Binds HomeFragment's view fields from the inflated layout and routes taps on the back icon and
 * the title area to onViewClicked through debouncing listeners. Each lookup is a required find, so
 * a layout missing any of these ids fails during binding. unbind nulls the same fields, detaches
 * both listeners and throws if it is called a second time.
 */
package com.fenlezo.siye.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept so unbind can detach their click listeners.
     */
    private View ivBackView;
    private View rlTitleDescView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.srrvHomeData = Utils.findRequiredViewAsType(source, R.id.srrv_home_data, "field 'srrvHomeData'", SwipeRefRecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvFiltrate = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'tvFiltrate'", TextView.class);
        target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
        target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
        View view;
        // The view is found once and then cast, so the field and the click listener use the same
        // instance.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.ll_no_data_match = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'll_no_data_match'", LinearLayout.class);
        target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
        target.tvContentDesc = Utils.findRequiredViewAsType(source, R.id.tv_content_desc, "field 'tvContentDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_title_desc, "field 'rlTitleDesc' and method 'onViewClicked'");
        target.rlTitleDesc = Utils.castView(view, R.id.rl_title_desc, "field 'rlTitleDesc'", RelativeLayout.class);
        rlTitleDescView = view;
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
        HomeFragment target = this.target;
        // Clearing target before the field resets makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srrvHomeData = null;
        target.tvTitle = null;
        target.tvFiltrate = null;
        target.v_bottom = null;
        target.flHead = null;
        target.ivBack = null;
        target.ll_no_data_match = null;
        target.tvTitleType = null;
        target.tvContentDesc = null;
        target.rlTitleDesc = null;

        // Removing the listeners drops the views' references to the fragment, which the anonymous
        // listeners capture.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlTitleDescView.setOnClickListener(null);
        rlTitleDescView = null;

    }
}
