/*
 * Shows a single comment with its replies, receiving the comment and mood data as a sticky
 * ReplyDetailEvent rather than through the intent. Registering with EventBus in onCreate replays
 * that sticky event to refreshItemEvent, which stores it, so the check right after registration
 * can see it. initData then fills the header, builds the list and asks the presenter for page 1.
 * Replies run oldest at the top: page 1 lands at the bottom and each pull-down inserts an older
 * page above it. Added and deleted replies are rebroadcast as MoodCommentReplyEvent.
 */
package com.fenlezo.siye.modules.mood.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.mood.adapter.MoodReplyDetailAdapter;
import com.fenlezo.siye.modules.mood.bean.MoodDetailCommentResult;
import com.fenlezo.siye.modules.mood.bean.MoodReplyDetailResult;
import com.fenlezo.siye.modules.mood.presenter.MoodReplyPresenter;
import com.fenlezo.siye.modules.mood.view.MoodReplyView;
import com.fenlezo.siye.other_type.eventbus_class.MoodCommentReplyEvent;
import com.fenlezo.siye.other_type.eventbus_class.ReplyDetailEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.other_type.helps_class.listener.CommentReply;
import com.fenlezo.siye.other_type.helps_class.listener.CommentReplyClick;
import com.fenlezo.siye.other_type.helps_class.listener.CommentReplyLongClick;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：互动回复详情
 */
public class MoodReplyDetailActivity extends BaseActivity<MoodReplyView, MoodReplyPresenter> implements MoodReplyView {

	@BindView(R.id.mood_reply_detail_srrv_datas)
	SwipeRefRecyclerView mSrrvDatas;
	@BindView(R.id.tv_publish_comment)
	TextView tvPublishComment;
	@BindView(R.id.dctv_praise)
	DrawableCenterTextView dctvPraise;
	@BindView(R.id.ll_layout_mood_comment_head)
	RelativeLayout rlCommentItemClick;
	@BindView(R.id.iv_head)
	ImageView ivHead;
	@BindView(R.id.dctv_nickname_vip)
	DrawableCenterTextView dctvNicknameVip;
	@BindView(R.id.tv_comment_content)
	TextView tvCommentContent;
	@BindView(R.id.tv_time)
	TextView tvTime;

	/**
	 * Page of replies last requested; 1 is the newest, and higher pages are older ones fetched by
	 * pull-down.
	 */
	private int page = 1;
	private MoodReplyDetailAdapter mAdapter;

	// 之前页面传递的内容
	private ReplyDetailEvent event;
	/**
	 * Filled from the event by initData and captured by the listeners, adapter and requests built
	 * there.
	 */
	private int moodId, publishUserId, commentUserId, commentUserSex, commentId;
	/**
	 * Prefilled reply target; while empty, onReplyData installs the reply click handler once
	 * replies arrive.
	 */
	private String toNickName;
	/**
	 * Set by loadFinish; decides whether a pull-down fetches another page.
	 */
	private boolean isCanMore;

	@SuppressLint("MissingSuperCall")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_mood_reply_detail, R.string.hudong_detail);
		EventBus.getDefault().register(this);
		// Null when no sticky event was posted before registration, which leaves the screen empty
		// with nothing requested.
		if (event != null) {
			showRealView();
			initData(event);
		}
	}

	@Override
	protected void initRealView(View view) {
		ButterKnife.bind(this);
	}

	@OnClick({R.id.dctv_praise, R.id.iv_head})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.dctv_praise://评论点赞
				// Likes the mood given by publishUserId and moodId; doLikeSuccess switches the
				// icon afterwards.
				getPresenter().likeZone(publishUserId, moodId);
				break;
			case R.id.iv_head://用户头像点击
				InfoShow.goInfoDetailActivity(mContext, commentUserSex, commentUserId);
				break;
		}
	}

	@Override
	public void onDataResult(Object bean) {
	}

	/**
	 * 获取回复数据回调
	 */
	@Override
	public void onReplyData(MoodReplyDetailResult result) {
		if (page == 1) {
			// Page 1 replaces any earlier rows, for example after errorClick resets page.
			mAdapter.setData(result.getList());
			// 回复列表滚动到底部
			mSrrvDatas.getRecyclerView().getLayoutManager().scrollToPosition(mAdapter.getDataCount() - 1);
		} else {
			// 回复列表滚动到顶部
			mAdapter.insertAll(0, result.getList());
			mSrrvDatas.getRecyclerView().getLayoutManager().scrollToPosition(0);
		}

		// Runs only while no reply target is known, so later pages leave an installed handler
		// alone.
		if (TextUtils.isEmpty(toNickName)) {
			// 评论者是自己时，回复对象取第一个不是自己的回复者
			if (commentUserId == UserPrefs.getUserId()) {
				// Takes the first reply in this page written by someone else; a match without a
				// resume leaves toNickName empty but still ends the search.
				for (MoodReplyDetailResult.ListBean bean : result.getList()) {
					if (commentUserId != bean.getUserId()) {
						if (bean.getResume() != null) {
							toNickName = bean.getResume().getNickName();
						}
						break;
					}
				}
			}
			// Installed even when the search found nobody, in which case the reply carries
			// toNickName still unset.
			tvPublishComment.setOnClickListener(new CommentReplyClick(mContext, true, getPresenter(), false, commentUserId,
					new CommentReply(publishUserId, moodId, commentId, commentUserId, toNickName)));
		}
	}

	@Override
	public void loadFinish(boolean isHasMore) {
		// Stored for the pull-down listener; load-more and the footer are switched off because
		// older pages come only from pull-down.
		isCanMore = isHasMore;
		if (mSrrvDatas != null) {
			mSrrvDatas.setFootVisible(false);
			mSrrvDatas.setCanLoadMore(false);
			mSrrvDatas.stopRefresh();
		}
	}

	public int getCount() {
		return 0;
	}

	@Override
	public void loadError() {
		// A failed load steps page back by one. For example, if page 3 fails,
		// page becomes 2 and the next pull asks for page 3 again.
		if (page > 1) {
			page--;
		}
	}

	public void onNodate() {

	}

	@Override
	protected void errorClick() {
		if (getPresenter() != null) {
			// Retry starts over at page 1, which onReplyData treats as a full replacement.
			page = 1;
			getPresenter().loadReplies(commentId, page);
		}
	}

	@Override
	public MoodReplyPresenter createPresenter() {
		return new MoodReplyPresenter(this);
	}

	@Override
	public MoodReplyView createView() {
		return this;
	}

	/**
	 * 添加回复成功
	 *
	 * @description 1.滚动到底部 2.刷新评论列表的数据
	 */
	@Override
	public void setMoodReplySuccess(int commentId, String toUserName, int toUserId) {
		// 刷新后回复列表滚动到底部
		mAdapter.addReply(toUserName, toUserId);
		mSrrvDatas.getRecyclerView().getLayoutManager().scrollToPosition(mAdapter.getDataCount() - 1);
		// Tells other screens a reply was added under this comment, with the recipient's name and
		// id.
		EventBus.getDefault().post(new MoodCommentReplyEvent(true, commentId, toUserName, toUserId));
	}

	/**
	 * 删除评论或回复成功
	 *
	 * @param isComment true 一级评论 false 二级回复
	 * @param delId     评论或回复的ID
	 */
	@Override
	public void delCommentOrReply(boolean isComment, int delId, int position) {
		// Deleting the top-level comment closes the screen and deleting a reply removes its row by
		// position; both cases broadcast the deletion.
		if (isComment) {
			finish();
		} else
			mAdapter.removeReply(position);
		EventBus.getDefault().post(new MoodCommentReplyEvent(isComment, delId, position));
	}

	@Override
	public void doLikeSuccess() {
		// Relative compound drawables need API 17, so older devices keep the current icon.
		if (Build.VERSION.SDK_INT >= 17) {
			dctvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_zan_select, 0, 0, 0);
		}
	}

	@Override
	public void addCommentData(int commentId, String commentData) {
		// 这里无用
	}

	/**
	 * Copies ids from the event, fills the comment header, builds the list and fires the first
	 * reply request; commentId has to be set before the adapter and listeners capture it.
	 */
	private void initData(ReplyDetailEvent event) {
		publishUserId = event.getPublishUserId();
		moodId = event.getMoodId();

		String nickName = null;
		// Without a comment bean the nickname stays null and the comment ids keep their default of
		// 0.
		if (event.getCommentBean() != null) {
			MoodDetailCommentResult.ListBean bean = event.getCommentBean();
			if (bean.getResume() != null) {
				nickName = bean.getResume().getNickName();
				commentUserSex = bean.getResume().getSex();
				commentUserId = bean.getResume().getUserId();
				ImageLoaderUtil.displayCircleImage(ivHead, bean.getResume().getAvatar(), mContext);
				VipUtils.setVipSmallDrawable(dctvNicknameVip, bean.getResume().getVip());
			}
			commentId = bean.getId();
			tvCommentContent.setText(bean.getMsg());
			tvTime.setText(bean.getCreateTime());
		}
		dctvNicknameVip.setText(nickName);
		InfoShow.commentReplyNameColor(mContext, dctvNicknameVip, commentUserSex);
		if (Build.VERSION.SDK_INT >= 17) {
			if (event.isLike()) {
				dctvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_zan_select, 0, 0, 0);
			} else {
				dctvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_zan_normal, 0, 0, 0);
			}
		}
		// 列表数据更新
		mSrrvDatas.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		mSrrvDatas.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
			@Override
			public void onRefresh() {
				// 下拉加载更早的回复
				if (isCanMore) {
					// page moves forward before the request. loadError steps it back on failure.
					page++;
					getPresenter().loadReplies(commentId, page);
				} else {
					mSrrvDatas.stopRefresh();
					toast(R.string.no_more_data);
				}
			}

			@Override
			public void onLoadMore() {
				// Load-more has no data source here; it only keeps the footer hidden.
				mSrrvDatas.setFootVisible(false);
			}
		});
		//适配器
		mAdapter = new MoodReplyDetailAdapter(publishUserId, moodId, commentId, commentUserId, mContext, getPresenter());
		mSrrvDatas.setAdapter(mAdapter);
		// 请求回复列表数据
		getPresenter().loadReplies(commentId, page);
		// 点击评论回复
		if (publishUserId == UserPrefs.getUserId()) {
			toNickName = nickName;
			tvPublishComment.setOnClickListener(new CommentReplyClick(mContext, true, getPresenter(), false, commentUserId,
					new CommentReply(publishUserId, moodId, commentId, commentUserId, toNickName)));
		}
		// 长按评论
		rlCommentItemClick.setOnLongClickListener(new CommentReplyLongClick(getPresenter(), mContext,
				new CommentReply(true, moodId, publishUserId, commentId, commentId, commentUserId)));
	}

	/**
	 * 接收上个页面传递的回复详情数据
	 */
	@Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
	public void refreshItemEvent(ReplyDetailEvent event) {
		// 收到事件
		this.event = event;
		// Only stores the event for onCreate, which reads it once registration returns;
		// sticky=true is what lets it arrive during register.
		SystemUtils.resetEventBus(mContext);
	}
}
