/*
 * Connects the three @BindView fields of HomeMoodFragment to views in an inflated layout, and
 * clears them again later. The constructor looks each view up by id and type under the given root,
 * and unbind sets the same fields back to null.
 */
package com.fenlezo.siye.modules.mood.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;

public class HomeMoodFragment_ViewBinding implements Unbinder {
	private HomeMoodFragment target;

	@UiThread
	public HomeMoodFragment_ViewBinding(HomeMoodFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or its view has another type; the
		// string names the field in that error.
		target.srrvDatas = Utils.findRequiredViewAsType(source, R.id.fragment_mood_srrv_datas, "field 'srrvDatas'", SwipeRefRecyclerView.class);
		target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
		target.mLlNoDataMatch = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'mLlNoDataMatch'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HomeMoodFragment target = this.target;
		// target is cleared on the first call, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.srrvDatas = null;
		target.mTvNoData = null;
		target.mLlNoDataMatch = null;
	}
}
