/*
 * A StaggeredGridLayoutManager that can borrow a GridLayoutManager.SpanSizeLookup, which callers
 * assign through the package-visible field. Items the lookup sizes wider than one span are
 * stretched across every column.
 */
package com.fenlezo.lib.widge.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    private final String TAG = getClass().getSimpleName();
    GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Staggered grids have no per-item span sizes, so any position whose lookup size exceeds 1
        // is made full-span before measuring. Skipped when spanSizeLookup is not set.
        for (int i = 0; spanSizeLookup != null && i < getItemCount(); i++) {
            int spanSize = spanSizeLookup.getSpanSize(i);
            if (spanSize > 1) {
                try {
                    // The recycler returns or creates the view for this adapter position, so its
                    // layout params can be flagged before the base class measures. A failure is
                    // printed, and that position keeps a single span.
                    View view = recycler.getViewForPosition(i);
                    if (view != null) {
                        // LayoutParams here resolves to the inherited
                        // StaggeredGridLayoutManager.LayoutParams, which carries the full-span
                        // flag.
                        LayoutParams lp = (LayoutParams) view.getLayoutParams();
                        lp.setFullSpan(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The base measure runs after the loop so it sees every full-span flag set above.
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }
}
