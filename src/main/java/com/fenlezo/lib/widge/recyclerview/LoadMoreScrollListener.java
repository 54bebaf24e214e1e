/*
 * Scroll listener that acts each time scrolling comes to rest. It finds the last visible adapter
 * position using the lookup that matches the layout manager type fixed at construction, then calls
 * onLoadMore when the list end is near. onLoadMore does nothing here and is meant to be
 * overridden.
 */
package com.fenlezo.lib.widge.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.fenlezo.lib.util.LogUtils;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

	private int lastVisiblePosition;
	private int[] lastPositions;

	private RecyclerView.LayoutManager layoutManager;
	protected LayoutType layoutType;

	public enum LayoutType {
		LinearLayout, StaggeredGridLayout, GridLayout
	}


	public LoadMoreScrollListener(RecyclerView.LayoutManager layoutManager) {
		this.layoutManager = layoutManager;

		if (layoutType == null) {
			// GridLayoutManager is a subclass of LinearLayoutManager, so a grid manager passes
			// this first test and is classed as LinearLayout; both types offer
			// findLastVisibleItemPosition.
			if (layoutManager instanceof LinearLayoutManager) {
				layoutType = LayoutType.LinearLayout;
			} else if (layoutManager instanceof GridLayoutManager) {
				layoutType = LayoutType.GridLayout;
			} else if (layoutManager instanceof StaggeredGridLayoutManager) {
				layoutType = LayoutType.StaggeredGridLayout;
			} else {
				// Any other layout manager fails at construction, not while scrolling.
				throw new RuntimeException(
						"Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
			}
		}
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			switch (layoutType) {
				case LinearLayout:
					lastVisiblePosition = ((LinearLayoutManager) layoutManager)
							.findLastVisibleItemPosition();
					break;

				case GridLayout:
					lastVisiblePosition = ((GridLayoutManager) layoutManager)
							.findLastVisibleItemPosition();
					break;

				case StaggeredGridLayout:
					StaggeredGridLayoutManager sgLayoutManager = (StaggeredGridLayoutManager) layoutManager;
					// The array is sized to the span count once and reused on later idle events.
					if (lastPositions == null) {
						lastPositions = new int[sgLayoutManager.getSpanCount()];
					}

					sgLayoutManager.findLastVisibleItemPositions(lastPositions);
					// A staggered grid reports one last position per span, and the largest is
					// taken as the overall last visible item.
					lastVisiblePosition = findMaxPosition(lastPositions);
					break;
			}

			LogUtils.log(layoutManager + "/" + lastVisiblePosition + "/" + layoutManager.getItemCount() + "/" + layoutManager.getChildCount());
			//倒数第二项可见时加载更多
			if (layoutManager.getChildCount() > 0 && lastVisiblePosition + 1 >= layoutManager.getItemCount() - 1) {
				onLoadMore(recyclerView);
			}
		}
	}

	/**
	 * Expects at least one element; the scan starts from positions[0].
	 */
	private int findMaxPosition(int[] positions) {
		int pos = positions[0];

		for (int mData : positions) {
			pos = mData > pos ? mData : pos;
		}

		return pos;
	}

	public void onLoadMore(View lastView) {
	}

}
