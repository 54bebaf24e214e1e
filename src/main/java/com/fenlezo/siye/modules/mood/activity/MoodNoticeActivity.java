/*
 * Shows a paged list of mood notices, requesting pages through the presenter and receiving results
 * back through the MoodNoticeView callbacks it implements. One shared page counter drives every
 * request: onCreate asks for page 1, pull-to-refresh resets it to 1, load-more increments it, and
 * onError steps it back after a failure. onDataResult replaces the adapter contents for page 1 and
 * appends for later pages, while onLoadFinish updates the list's load state and footer. noDate
 * shows the empty-state panel, and results holding any item hide it.
 */
package com.fenlezo.siye.modules.mood.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.mood.adapter.MoodNoticeAdapter;
import com.fenlezo.siye.modules.mood.bean.MoodHomeResult;
import com.fenlezo.siye.modules.mood.presenter.MoodNoticePresenter;
import com.fenlezo.siye.modules.mood.view.MoodNoticeView;
import com.fenlezo.siye.utils.PrefUtils;

public class MoodNoticeActivity extends BaseActivity<MoodNoticeView,MoodNoticePresenter> implements MoodNoticeView{
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_no_data)
	TextView mTvNoData;
	@BindView(R.id.ll_no_data_match)
	LinearLayout mLlNoDataMatch;
	@BindView(R.id.srrv_notice_datas)
	SwipeRefRecyclerView mSrrvNoticeDatas;
	private Context mContext;
	/**
	 * Page last requested, shared by refresh, load-more, retry and the error rollback, so each
	 * callback reads the page that produced it.
	 */
	private int page = 1;
	private MoodNoticeAdapter adapter;
	private boolean isPush=false;
	@SuppressLint("MissingSuperCall")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_mood_notice,R.string.mood_notice_title);
		isPush=getIntent().getBooleanExtra("push",false);
		mContext = this;
		// First request, for page 1; its rows arrive later through onDataResult and onLoadFinish.
		getPresenter().loadNotices(page);
	}

	@Override
	protected void initRealView(View view) {
		ButterKnife.bind(this);
		// Resets the stored RED_MOOD_NOTICE flag to false, passing ZONE_NOTIFY along with it, each
		// time the view is set up.
		PrefUtils.saveRedFlagAndPost(mContext, "RED_MOOD_NOTICE", false, "ZONE_NOTIFY");
		// The adapter receives the presenter, so row actions can call it directly.
		adapter = new MoodNoticeAdapter(mContext,getPresenter());
		mSrrvNoticeDatas.setLayoutManager(new LinearLayoutManager(mContext));
		mSrrvNoticeDatas.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
			@Override
			public void onRefresh() {
				page = 1;
				getPresenter().loadNotices(page);
			}

			@Override
			public void onLoadMore() {
				page++;
				getPresenter().loadNotices(page);
			}
		});
		mSrrvNoticeDatas.setAdapter(adapter);
		// The footer starts hidden, and onLoadFinish decides later whether to show it.
		if (mSrrvNoticeDatas.getFooter() != null) {
			mSrrvNoticeDatas.getFooter().setVisibility(View.GONE);
		}
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setBack();
			}
		});
	}

	// 恢复调用
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 拦截Key按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isEvent;
		// The back key is consumed and closes the screen; every other key returns false without
		// calling super, so it is reported as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setBack();   // 回退按钮
			isEvent = true;
		} else {
			isEvent = false;
		}
		return isEvent;
	}

	private void setBack() {
		finish();
	}

	@Override
	protected void errorClick() {
		// Re-requests page as it stands now; after a failed load-more, onError has already moved
		// it back, so a failed page 3 leaves page at 2 and this asks for 2.
		if (getPresenter() != null) {
			getPresenter().loadNotices(page);
		}
	}


	@Override
	public MoodNoticePresenter createPresenter() {
		return new MoodNoticePresenter();
	}

	@Override
	public MoodNoticeView createView() {
		return this;
	}

	@Override
	public void onError() {
		// Undoes the load-more increment while page 1 stays put; for example, failing page 4
		// leaves page at 3, and the next onLoadMore requests 4 again.
		if(page>1){
			page--;
		}
	}

	@Override
	public void onLoadFinish(boolean isHasMore) {
		if(mSrrvNoticeDatas!=null){
			mSrrvNoticeDatas.updateLoadState(isHasMore);
			// The footer shows only with more than seven items: 8 items show it and 7 hide it.
			if(getCount()>7){
				mSrrvNoticeDatas.setFootVisible(true);
			}else{
				mSrrvNoticeDatas.setFootVisible(false);
			}
		}
	}

	@Override
	public int getCount() {
		return adapter!=null?adapter.getDataCount():0;
	}

	@Override
	public void noDate() {
		mLlNoDataMatch.setVisibility(View.VISIBLE);
		mTvNoData.setText(R.string.no_mood_notice_record);
	}


	@Override
	public void onDataResult(MoodHomeResult result) {
		// Page 1 replaces the whole list, so a refresh discards appended pages; any later page is
		// appended.
		if(page==1){
			adapter.setData(result.getList());
		}else{
			adapter.addAll(result.getList());
		}
		// Only hides the empty panel once any item exists; showing it is left to noDate.
		if(getCount()>0){
			mLlNoDataMatch.setVisibility(View.GONE);
		}
	}
	/**
	 * 删除通知的接口
	 * @param position 位置
	 */
	@Override
	public void removeMoodNotice(int position) {
		adapter.removeNoticeById(position);
		// When the last listed notice is removed, page 1 is requested again.
		if(adapter.getDataCount()==0){
			page = 1;
			getPresenter().loadNotices(page);
		}
	}
}
