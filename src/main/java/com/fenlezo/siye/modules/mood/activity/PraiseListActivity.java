/*
 * Lists the users who liked a given mood, paging through MoodLikePresenter and receiving results
 * through MoodLikeListView. The mood id comes from the intent under MOODID and is 0 when absent.
 * One shared page counter is reset by pull-to-refresh, advanced by load-more and stepped back by
 * loadError. onDataResult replaces or appends rows, and loadFinish updates the load state and
 * toggles the empty panel.
 */
package com.fenlezo.siye.modules.mood.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.mood.adapter.PraiseListAdapter;
import com.fenlezo.siye.modules.mood.bean.MoodLikeListResult;
import com.fenlezo.siye.modules.mood.presenter.MoodLikePresenter;
import com.fenlezo.siye.modules.mood.view.MoodLikeListView;

/**
 * 描述：赞我的
 */
public class PraiseListActivity extends BaseActivity<MoodLikeListView, MoodLikePresenter> implements MoodLikeListView {

	@BindView(R.id.srrv_praise_datas)
	SwipeRefRecyclerView mSrrvDatas;
	@BindView(R.id.tv_no_data)
	TextView tvNoData;
	@BindView(R.id.ll_no_data_match)
	LinearLayout llNoDataMatch;

	private Context mContext;
	private PraiseListAdapter mAdapter;
	private int page = 1;
	private int moodId;
	/**
	 * Intent extra key that callers use to pass the mood id.
	 */
	public static final String MOODID = "moodId";

	@SuppressLint("MissingSuperCall")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_praise_list, R.string.praise_me);

		mContext = this;
		moodId = getIntent().getIntExtra(MOODID, 0);

		getPresenter().loadLikes(page, moodId);
	}

	@Override
	protected void initRealView(View view) {
		ButterKnife.bind(this);

		mSrrvDatas.setLayoutManager(new LinearLayoutManager(mContext));
		mAdapter = new PraiseListAdapter(mContext);
		mSrrvDatas.setAdapter(mAdapter);
		mSrrvDatas.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
			@Override
			public void onRefresh() {
				page = 1;
				getPresenter().loadLikes(page, moodId);
			}

			@Override
			public void onLoadMore() {
				page++;
				getPresenter().loadLikes(page, moodId);
			}
		});
	}

	@Override
	protected void errorClick() {
		// Retries page as it stands; after a failed load-more, loadError has moved it back one, so
		// a failed page 3 retries page 2.
		getPresenter().loadLikes(page, moodId);
	}


	@Override
	public MoodLikePresenter createPresenter() {
		return new MoodLikePresenter();
	}

	@Override
	public MoodLikeListView createView() {
		return this;
	}

	@Override
	public void onDataResult(MoodLikeListResult resultBean) {
		if (page == 1) {
			mAdapter.setData(resultBean.getList());
		} else {
			mAdapter.addAll(resultBean.getList());
		}
	}

	@Override
	public void loadFinish(boolean hasMore) {
		if (mSrrvDatas != null) {
			mSrrvDatas.updateLoadState(hasMore);
			// The footer is hidden only when the first page is also the last, such as a single
			// short page of likes.
			if (!hasMore && page == 1) {
				mSrrvDatas.setFootVisible(false);
			}
		}
		// The empty check runs after every load, so a refresh that returns no rows shows the panel
		// again.
		if (isNodata()) {
			onNodata();
		} else if (llNoDataMatch != null) {
			llNoDataMatch.setVisibility(View.GONE);
		}
	}

	@Override
	public void loadError() {
		if (page > 1) {
			page--;
		}
	}

	private boolean isNodata() {
		// A missing adapter counts as not empty, so the panel keeps its current state.
		return mAdapter != null && mAdapter.getDataCount() == 0;
	}

	private void onNodata() {
		if (llNoDataMatch != null) {
			llNoDataMatch.setVisibility(View.VISIBLE);
			tvNoData.setText(R.string.no_to_love);
		}
	}
}
