/*
 * Lists local videos from VideoMediaUtils.queryLocalVideos in a grid once the video-record
 * permission group is granted, and handles the result of the record screen. The query runs on a
 * worker thread that stores its list in mSelectInfos and posts a delayed message; the handler then
 * builds the adapter with fromType and the minimum duration read from the intent. A recording
 * returned with result type 4002 is wrapped as a VideoPlayResult and, depending on fromType, opens
 * VideoPublishActivity or is posted on the EventBus before this screen closes.
 */
package com.fenlezo.siye.modules.video.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.video.adapter.VideoSelectAdapter;
import com.fenlezo.siye.modules.video.bean.VideoPlayResult;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.VideoMediaUtils;
import com.fenlezo.siye.utils.permission.NotificationUtils;

import com.fenlezo.siye.utils.permission.PermissionGroups;

import io.rong.imkit.utilities.PermissionCheckUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses no presenter, so createPresenter and createView both return null.
 */
public class VideoSelectActivity extends BaseContentActivity {

    @BindView(R.id.gv_video_list)
    GridView mGvVideoList;
    @BindView(R.id.tv_empty_view)
    TextView mTvEmptyView;

    private VideoSelectAdapter mAdapter;
    private List<VideoPlayResult> mSelectInfos;
    private int HANDLER_REFRESH_LIST_EVENT = 0x1;
    private static final String TAG = VideoSelectActivity.class.getName();
    /**
     * Only results carrying this request code are handled in onActivityResult.
     */
    public static final int REQUEST_RECORD = 0x7D1;
    public static final String MIN_DURATION = "min_duration";
    public static final String FROM_TYPE = "from_type";
    public static final int MOOD_RECORD_TYPE = 1;
    public static final int AUTH_RECORD_TYPE = 2;

    //最小录制时长
    private int minDuration;
    //来自哪里
    private int fromType;

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mood_select_video, R.string.select_video);
        // Defaults to 5000 for the minimum duration and MOOD_RECORD_TYPE when the caller sets no
        // extras; both go to the adapter.
        minDuration = getIntent().getIntExtra(MIN_DURATION, 5000);
        fromType = getIntent().getIntExtra(FROM_TYPE, MOOD_RECORD_TYPE);
        showRealView();

    }

    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this, view);
        mSelectInfos=new ArrayList<>();
        // Without the permissions a dialog explains them: confirming requests them and loads the
        // list on grant or shows a denied message, cancelling closes the screen.
        if (!PermissionCheckUtil.checkPermissions(mContext, PermissionGroups.VIDEO_RECORD)) {
            DialogFactory.showOkCancelWithListeners(mContext, R.string.record_video_permission_tip, getString(R.string.record_video_permission_explain), R.string.ok, R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationUtils.requestPermissionWithCallback(mContext, new NotificationUtils.PermissionCallback2() {
                        @Override
                        public void onGranted() {getVideoLists();
                        }
                        @Override
                        public void onDenied() {
                            mTvEmptyView.setText(R.string.permissions_denied_video_tips);
                        }
                    }, PermissionGroups.VIDEO_RECORD);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, false);
        } else {
            getVideoLists();
        }

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }


    private void getVideoLists() {
        // This placeholder stays until the handler hides the empty view.
        mTvEmptyView.setText(R.string.waiting);
        new Thread() {
            @Override
            public void run() {
                super.run();
                LogUtils.log(TAG, "getVideoLists");
                // mSelectInfos is replaced on the worker thread and read by the handler on the
                // activity's thread; the 100 ms delay only postpones the refresh.
                mSelectInfos = VideoMediaUtils.queryLocalVideos(mContext);
                mHanlder.sendEmptyMessageDelayed(HANDLER_REFRESH_LIST_EVENT, 100);

            }
        }.start();

    }

    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_REFRESH_LIST_EVENT) {
                // Each refresh builds a new adapter with fromType, sets the minimum duration on
                // it, then swaps the empty view for the grid.
                mAdapter = new VideoSelectAdapter(VideoSelectActivity.this, mSelectInfos, fromType);
                mGvVideoList.setAdapter(mAdapter);
                mAdapter.setMinRecordDuration(minDuration);
                mGvVideoList.setVisibility(View.VISIBLE);
                mTvEmptyView.setVisibility(View.GONE);
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful REQUEST_RECORD result with data is handled; anything else is ignored.
        if (requestCode == REQUEST_RECORD && resultCode == Activity.RESULT_OK && data != null) {
            final int type = data.getIntExtra("result_type", 0);
            if (type == 4001) {
                data.getStringExtra("crop_path");
            } else if (type == 4002) {
                // The output path becomes a recorded VideoPlayResult of type "url", which makes
                // VideoPublishActivity take its cover from the file.
                final String recordPath = data.getStringExtra("output_path");
                LogUtils.log(TAG, recordPath);
                VideoPlayResult mVideoPlayResult = new VideoPlayResult();
                mVideoPlayResult.setUrl(data.getStringExtra("output_path"));
                mVideoPlayResult.setRecord(true);
                mVideoPlayResult.setType("url");
                // Any other fromType does neither but still finishes the screen.
                if (fromType == MOOD_RECORD_TYPE) {
                    Navigator.startVideoPublishActivity(mContext, mVideoPlayResult);
                } else if (fromType == AUTH_RECORD_TYPE) {
                    EventBus.getDefault().post(mVideoPlayResult);
                }
                finish();
            }
        }
    }

}
