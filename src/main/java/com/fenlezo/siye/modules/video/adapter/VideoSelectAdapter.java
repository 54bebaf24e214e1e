/*
 * Grid adapter whose first cell opens the video recorder and whose other cells show a video's
 * cover and duration and open the browse list when tapped. Adapter positions are shifted by one
 * against the data list: position 0 is the record entry and position n shows data item n-1. Each
 * cell's height is derived from the screen width, and an optional animation from GalleryFinal's
 * core config is attached on every bind.
 */
package com.fenlezo.siye.modules.video.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.widget.GFImageView;
import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.video.bean.VideoPlayResult;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.VideoMediaUtils;

import java.util.List;

public class VideoSelectAdapter extends ViewHolderAdapter<VideoSelectAdapter.VideoItemHolder, VideoPlayResult> {
	private List<VideoPlayResult> mSelectInfos;
	private Activity mActivity;
	private int mScreenWidth;
	private int fromType;

	/**
	 * Passed to VideoMediaUtils.buildVideoParam when the record cell is tapped; it is read at
	 * click time, so setMinRecordDuration takes effect for any later tap.
	 */
	private int minRecordDuration = 5 * 1000;

	public VideoSelectAdapter(Activity mContext, List<VideoPlayResult> mSelectInfos, int fromType) {
		super(mContext, mSelectInfos);
		this.mSelectInfos = mSelectInfos;
		mScreenWidth = SystemUtils.getScreenWidth(mContext);
		this.mActivity = mContext;
		this.fromType = fromType;
	}

	// 第一格为录制入口
	@Override
	public int getCount() {
		// An empty data list still yields one cell, the record entry.
		return super.getCount() + 1;
	}

	@Override
	public VideoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflate(R.layout.item_select_video, parent);
		setHeight(view);
		return new VideoItemHolder(view);
	}

	private void setHeight(View view) {
		// Three cells fit across the screen; on a 1080 px wide screen the height is 1080 / 3 - 8 =
		// 352 px, with width matching the parent.
		int height = mScreenWidth / 3 - 8;
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
		view.setLayoutParams(params);
	}

	@Override
	public void onBindViewHolder(VideoItemHolder viewHolder, int position) {
		if (position == 0) {
			viewHolder.cover.setImageResource(R.mipmap.video_select_first);
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AliyunVideoRecorder.startRecordForResult(mActivity, 2001, VideoMediaUtils.buildVideoParam(getMinRecordDuration()));
				}
			});

			viewHolder.duration.setVisibility(View.GONE);
		} else {
			// Adapter position 3, for example, shows data item 2.
			int dataPosition = position - 1;
			VideoPlayResult photoInfo = getDatas().get(dataPosition);
			viewHolder.cover.setImageResource(R.drawable.ic_gf_default_photo);
			viewHolder.cover.setImageBitmap(photoInfo.getVideoCoverBitmap());
			viewHolder.itemView.setOnClickListener(new ItemClickListener(dataPosition));

			// The label is hidden explicitly for zero or negative durations so a recycled cell
			// does not keep a previous item's time.
			if (photoInfo.getVideoTime() > 0) {
				viewHolder.duration.setText(VideoMediaUtils.formatDuration(photoInfo.getVideoTime()));
				viewHolder.duration.setVisibility(View.VISIBLE);
			} else {
				viewHolder.duration.setVisibility(View.GONE);
			}
		}

		// Clearing first keeps a recycled cell from carrying over an earlier animation when none
		// is configured.
		viewHolder.itemView.setAnimation(null);
		if (GalleryFinal.getCoreConfig().e() > 0) {
			viewHolder.itemView.setAnimation(AnimationUtils.loadAnimation(mActivity, GalleryFinal.getCoreConfig().e()));
		}
	}

	/**
	 * Holds the already shifted data index and passes it, with the whole list, to the browse
	 * screen.
	 */
	private class ItemClickListener implements View.OnClickListener {
		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Navigator.startVideoBrowseListActivity(mActivity, fromType, position, mSelectInfos);
		}
	}

	/**
	 * Keeps the row view in a field so onBindViewHolder can attach click listeners and animations
	 * to it.
	 */
	public static class VideoItemHolder extends ViewHolderAdapter.ViewHolder {
		View itemView;

		public GFImageView cover;
		public TextView duration;

		public VideoItemHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			cover = (GFImageView) itemView.findViewById(R.id.iv_cover);
			duration = (TextView) itemView.findViewById(R.id.tv_video_time);
		}

	}

	public int getMinRecordDuration() {
		return minRecordDuration;
	}

	public void setMinRecordDuration(int minRecordDuration) {
		this.minRecordDuration = minRecordDuration;
	}
}
