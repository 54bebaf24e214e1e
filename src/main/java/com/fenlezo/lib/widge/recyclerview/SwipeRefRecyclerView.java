/*
 * Pull-to-refresh container that inflates a RecyclerView and attaches a LoadingFooter to whichever
 * adapter type it is given. Both pull-to-refresh, through onRefresh, and reaching the list end,
 * through a LoadMoreScrollListener into loadMore, reach one OnLoadMoreListener. The canLoadMore
 * flag gates paging: loadMore clears it before asking for a page. It is set again by
 * finishLoading, updateLoadState, setCanLoadMore or a refresh, so the caller must report each
 * page's result or no further pages are requested.
 */
package com.fenlezo.lib.widge.recyclerview;

import android.content.Context;
import android.support.v4.widget.MySwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlezo.lib.R;
import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.util.SysUtils;

public class SwipeRefRecyclerView extends MySwipeRefreshLayout implements MySwipeRefreshLayout.OnRefreshListener {

	private static final String TAG = SwipeRefRecyclerView.class.getName();
	private RecyclerView recyclerView;
	private LoadingFooter footer;
	private OnLoadMoreListener loadMoreListener;
	private boolean canLoadMore = true;

	public SwipeRefRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SwipeRefRecyclerView(Context context) {
		this(context, null);
	}


	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	public void setAdapter(BaseRecyclerAdapter adapter) {
		recyclerView.setAdapter(adapter);
		// The footer is created and added only on the first setAdapter call of either overload,
		// and a later adapter receives no footer.
		if (footer == null) {
			footer = new LoadingFooter(getContext());
			// The footer starts in Loading, which inflates its loading section, and then the whole
			// footer is hidden until loadMore shows it.
			footer.setState(LoadingFooter.FooterState.Loading);
			adapter.addFooter(footer);
			// The listener is bound after setState(Loading), because that state clears click
			// listeners.
			bindFooterRetry();
			setFootVisible(false);
		}
	}

	public void setAdapter(BaseQuickAdapter adapter) {
		recyclerView.setAdapter(adapter);
		if (footer == null) {
			footer = new LoadingFooter(getContext());
			footer.setState(LoadingFooter.FooterState.Loading);
			adapter.addFooterView(footer);
			bindFooterRetry();
			setFootVisible(false);
		}
	}

	public void bindFooterRetry() {
		if (footer != null) {
			footer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A retry runs only while the error state shows, the network is back and no
					// refresh is running. Unlike loadMore, it neither clears canLoadMore nor
					// changes the footer state.
					if (footer.mState.equals(LoadingFooter.FooterState.NetWorkError)
							&& loadMoreListener != null && checkNetwork()
							&& !isRefreshing()) {
						loadMoreListener.onLoadMore();
					}
				}
			});
		}
	}

	public boolean checkNetwork() {
		// When offline, this switches the footer to NetWorkError and shows a toast, besides
		// returning false.
		if (!SysUtils.isNetworkConnected(getContext())) {
			setNewFooterState(LoadingFooter.FooterState.NetWorkError);
			ToastUtils.show(getContext(), R.string.on_net_error);
			return false;
		}
		return true;
	}

	/**
	 * 切换 FootState
	 */
	public void setNewFooterState(LoadingFooter.FooterState state) {
		if (footer != null)
			footer.setState(state);
	}

	public LoadingFooter getFooter() {
		return footer;
	}

	public void setOnRefreshListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
		// Registers this view as the swipe listener, so each pull goes through onRefresh and
		// resets canLoadMore before reaching the caller.
		super.setOnRefreshListener(this);
	}

	private void initView() {
		setColorSchemeResources(android.R.color.holo_purple,
				android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		// Inflating with a null parent ignores the root layout_ attributes in the XML, so addView
		// applies default layout params.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.swiperef_recyclerview, null);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		addView(view);
	}

	private void loadMore() {
		// checkNetwork runs before canLoadMore is tested, so when offline the footer switches to
		// the error state and a toast appears even while paging is disabled.
		if (loadMoreListener != null && checkNetwork() && canLoadMore && !isRefreshing()) {
			setFootVisible(true);
			// Cleared before the request, so further idle scroll events near the end do not ask
			// for the same page again.
			setCanLoadMore(false);
			loadMoreListener.onLoadMore();
		}
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
	}

	/**
	 * 设置底部 loading_view 是否可见
	 */
	public void setFooterLoadingVisible(boolean display) {
		if (footer != null && footer.loading_view != null) {
			if (display) {
				footer.loading_view.setVisibility(VISIBLE);
			} else {
				footer.loading_view.setVisibility(GONE);
			}
		}
	}

	/**
	 * 设置底部是否可见
	 */
	public void setFootVisible(boolean isVisible) {
		if (footer != null)
			footer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 刷新完成
	 */
	public final void stopRefresh() {
		if (isRefreshing()) {
			setRefreshing(false);
		}
	}

	/**
	 * 刷新完成，加载更多
	 *
	 * @param canLoadMore  true 可以加载更多
	 * @param showLoadMore 是否按 canLoadMore 设置底部可见
	 */
	public final void finishLoading(boolean canLoadMore, boolean showLoadMore) {
		if (isRefreshing()) {// 刷新完成
			setRefreshing(false);
		}
		// For example, finishLoading(false, true) sets the footer to TheEnd and then hides the
		// whole footer; with showLoadMore false, the footer's visibility is left as it was.
		if (!canLoadMore) {//没有更多
			setNewFooterState(LoadingFooter.FooterState.TheEnd);
		} else {
			setNewFooterState(LoadingFooter.FooterState.Loading);
		}
		if (showLoadMore)
			setFootVisible(canLoadMore);
		this.canLoadMore = canLoadMore;
	}

	/**
	 * 结束刷新并更新加载更多状态
	 *
	 * @param isLoadMore 是否加载更多
	 */
	public final void updateLoadState(boolean isLoadMore) {
		if (isRefreshing()) {// 刷新完成
			setRefreshing(false);
		}
		// Same state handling as finishLoading, but it never changes the footer's visibility.
		if (!isLoadMore) {//没有更多
			setNewFooterState(LoadingFooter.FooterState.TheEnd);
		} else {
			setNewFooterState(LoadingFooter.FooterState.Loading);
		}
		this.canLoadMore = isLoadMore;
	}

	/**
	 * 设置是否允许刷新
	 */
	public final void enableRefresh(boolean swipeEnable) {
		setRefreshEnable(swipeEnable);
	}

	public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
		recyclerView.setLayoutManager(layoutManager);
		// Each call adds another scroll listener, and listeners added by earlier calls stay
		// attached.
		recyclerView.addOnScrollListener(new LoadMoreScrollListener(layoutManager) {
			@Override
			public void onLoadMore(View lastView) {
				SwipeRefRecyclerView.this.loadMore();
			}
		});
	}

	@Override
	public void onRefresh() {
		if (loadMoreListener != null) {
			// Paging is allowed again once a refresh starts, but only when a listener is set.
			canLoadMore = true;
			loadMoreListener.onRefresh();
		}
	}

	/**
	 * Extends the swipe refresh listener so one object handles both refresh and paging callbacks.
	 */
	public interface OnLoadMoreListener extends MySwipeRefreshLayout.OnRefreshListener {

		void onLoadMore();

		@Override
		void onRefresh();
	}
}
