/*
 * Plays one video in a fragment with the Aliyun VOD player. It shows a cover image, a loading bar,
 * a tap-to-play button and a seek bar. newInstance stores a VideoPlayResult in the arguments, and
 * onCreate reads it back. An "authinfo" video first asks VideoPlayAuthPresenter for a play auth
 * and waits for setALiVideoResult before calling loadVideo. Other types are loaded in
 * onCreateView, right after initPlayer. Player callbacks drive the UI through shared flags
 * (isSeeking, completed, playerState). A Handler polls the position once a second for as long as
 * the fragment lives. The lifecycle methods pause the player, resume it and finally release it.
 */
package com.fenlezo.siye.modules.video.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.fenlezo.lib.net.GlideImageLoader;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.video.activity.VideoBrowseListActivity;
import com.fenlezo.siye.modules.video.view.ALiVideoView;
import com.fenlezo.siye.modules.video.bean.VideoPlayResult;
import com.fenlezo.siye.modules.video.presenter.VideoPlayAuthPresenter;
import com.fenlezo.siye.utils.TimeFormatUtils;
import com.fenlezo.siye.utils.VideoMediaUtils;

import java.io.File;

public class VideoBrowseFragment extends Fragment implements ALiVideoView {

    @BindView(R.id.surfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.iv_sf_play)
    ImageView mIvSfPlay;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.ll_play)
    LinearLayout mLlPlay;
    @BindView(R.id.currentPosition)
    TextView mCurrentPosition;
    @BindView(R.id.progress)
    SeekBar mProgress;
    @BindView(R.id.totalDuration)
    TextView mTotalDuration;
    @BindView(R.id.ll_control_play)
    LinearLayout mLlControlPlay;
    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;
    @BindView(R.id.activity_video_no_skin)
    FrameLayout mActivityVideoNoSkin;
    @BindView(R.id.tv_video_time_tip)
    TextView tvVideoTimeTip;

    /**
     * Log tag: the fully qualified class name, used by the lifecycle debug logs.
     */
    public final String TAG = VideoBrowseFragment.class.getName();
    private AliyunVodPlayer player;
    /**
     * Read only by the stopped listener: when true, the next stop prepares the player again from
     * whichever source loadVideo built.
     */
    private boolean reloadPending = false;
    private VideoPlayAuthPresenter presenter;
    private Context context;
    /**
     * True from the moment the user grabs the seek bar until the player reports seek complete or
     * preparation finishes. While it is set, updateProgress leaves the bar and labels alone, so a
     * drag is not overwritten.
     */
    private boolean isSeeking = false;
    /**
     * Player state saved by pausePlayback and by the pause/resume toggle. resumePlayback reads it
     * to decide whether to start again.
     */
    private IAliyunVodPlayer.PlayerState playerState;
    /**
     * Set when playback reaches the end, so the next startPlayback calls replay() instead of
     * start().
     */
    private boolean completed = false;
    /**
     * Only one of these two is built per load, by loadVideo. The stopped listener prefers playAuth
     * when both are non-null.
     */
    private AliyunPlayAuth playAuth = null;
    private AliyunLocalSource localSource = null;
    private VideoPlayResult playResult;
    /**
     * Copied from VideoBrowseListActivity in onAttach. onAttach runs before onCreateView, so the
     * value is ready when the duration tip is chosen.
     */
    private int fromType;

    /**
     * Factory: the argument key "video_info" must match the key onCreate reads. VideoPlayResult
     * travels as a Parcelable.
     */
    public static VideoBrowseFragment newInstance(VideoPlayResult videoPlayResult) {
        VideoBrowseFragment fragment = new VideoBrowseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("video_info", videoPlayResult);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getArguments() != null) {
            playResult = getArguments().getParcelable("video_info");
        }
        // This dereferences playResult, so the fragment needs the "video_info" argument. For
        // auth-based videos, the load happens later in setALiVideoResult, once the presenter has a
        // result.
        if ("authinfo".equals(playResult.getType())) {
            presenter = new VideoPlayAuthPresenter(context, this);
            presenter.loadPlayAuth(playResult.getVideoId());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host is any other activity, fromType stays 0 and neither duration-tip branch in
        // onCreateView applies.
        if ((((Activity) context)) instanceof VideoBrowseListActivity) {
            fromType = ((VideoBrowseListActivity) ((Activity) context)).getFromType();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = ViewUtils.inflateLayout(getActivity(), R.layout.fragment_video_browse);
        ButterKnife.bind(this, view);
        // The loading bar stays visible until onPrepared hides it. The playback controls stay
        // hidden until startPlayback shows them.
        mLlProgress.setVisibility(View.VISIBLE);

        mLlControlPlay.setVisibility(View.GONE);
        // If a player is left over from an earlier view of this same fragment instance, it is
        // stopped and released before initPlayer replaces it.
        if (player != null) {
            player.stop();
            player.release();
        }
        initPlayer();
        // "authinfo" sources are skipped here because their auth data arrives later through
        // setALiVideoResult.
        if (!"authinfo".equals(playResult.getType())) {
            loadVideo(playResult);
        }
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The video surface exists only from this callback onward. The player is given the
                // holder here rather than in initPlayer.
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                player.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from updateProgress arrives with fromUser false, so the polling never
                // feeds back into the player. A drag seeks once, when the touch ends.
                if (fromUser && player != null && !isSeeking) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // onStopTrackingTouch does not clear this flag while a player exists. The
                // seek-complete listener clears it instead, so polling resumes only after the
                // player has moved.
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    player.seekTo(seekBar.getProgress());
                } else {
                    isSeeking = false;
                }
            }
        });
        // The tip uses whole seconds from integer division of the millisecond duration. For
        // example, 4999 ms gives 4, so the tip is shown; 20999 ms gives 20, so it is hidden.
        // fromType 2 also swaps in the auth tip text, while fromType 1 keeps the layout's text.
        if ((((Activity) context)) instanceof VideoBrowseListActivity) {
            // The tip is shown only for videos shorter than 5 s or longer than 20 s
            if (fromType == 1) {
                if ((playResult.getVideoTime() / 1000) <= 20 && ((playResult.getVideoTime() / 1000) >= 5)) {
                    tvVideoTimeTip.setVisibility(View.GONE);
                } else {
                    tvVideoTimeTip.setVisibility(View.VISIBLE);
                }
            } else if (fromType == 2) {
                if ((playResult.getVideoTime() / 1000) <= 20 && ((playResult.getVideoTime() / 1000) >= 5)) {
                    tvVideoTimeTip.setVisibility(View.GONE);
                } else {
                    tvVideoTimeTip.setVisibility(View.VISIBLE);
                    tvVideoTimeTip.setText(R.string.auth_video_time_tip);
                }
            }
        }

        return view;
    }

    @OnClick({R.id.iv_sf_play, R.id.ll_play, R.id.progress})
    public void onClick(View view) {
        switch (view.getId()) {
            // The big play button starts playback, or replays it after completion.
            case R.id.iv_sf_play:// 开始播放
                startPlayback();
                break;

            // The small play/pause control toggles only between Started and Paused; any other
            // player state does nothing. Resuming clears isSeeking so polling updates the bar
            // again.
            case R.id.ll_play:
                playerState = player.getPlayerState();
                if (playerState == IAliyunVodPlayer.PlayerState.Started) {
                    player.pause();
                    mIvPlay.setImageResource(R.mipmap.ic_play_little);
                } else if (playerState == IAliyunVodPlayer.PlayerState.Paused) {
                    isSeeking = false;
                    player.resume();
                    mIvPlay.setImageResource(R.mipmap.ic_pause_small);
                }
                break;
        }
    }

    /**
     * Chooses replay() or start() from the completed flag. It then switches the UI from cover mode
     * to control mode and hides the duration tip.
     */
    public void startPlayback() {
        if (completed) {
            completed = false;
            LogUtils.info("VIDEOLOG", "replay");
            player.replay();
        } else {
            LogUtils.info("VIDEOLOG", "start");
            player.start();
        }
        mLlControlPlay.setVisibility(View.VISIBLE);
        mIvSfPlay.setVisibility(View.GONE);
        mIvCover.setVisibility(View.GONE);
        mIvPlay.setImageResource(R.mipmap.ic_pause_small);
        tvVideoTimeTip.setVisibility(View.GONE);
    }

    private void initPlayer() {
        player = new AliyunVodPlayer(context);
        // Listeners are registered once per player instance. All of them update this fragment's
        // shared flags and views.
        player.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                isSeeking = false;
                // This first updateProgress call starts the once-a-second polling loop, which
                // keeps rescheduling itself.
                updateProgress();
                mLlProgress.setVisibility(View.GONE);
                player.changeQuality("OD");
                // 准备成功之后可以调用start方法开始播放
                if (!(((Activity) context) instanceof VideoBrowseListActivity)) {
                    startPlayback();
                }
            }
        });

        player.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int code, int extra, String msg) {
                // An invalid-input-file error is reported as missing storage permission only when
                // WRITE_EXTERNAL_STORAGE is not granted. Every other error toasts the player's own
                // message.
                if (code == AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show(context, "失败！！！！原因：无本地存储访问权限");
                } else {
                    //处理其他错误
                    ToastUtils.show(context, "失败！！！！原因：" + msg);
                }
            }
        });

        player.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // completed must be set before resetPlayer so that the play button shown by the
                // reset leads to replay().
                completed = true;
                resetPlayer();
            }
        });

        player.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                isSeeking = false;
            }
        });

        player.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
            @Override
            public void onStopped() {
                // Re-prepares from the stored source only when reloadPending is set. The flag is
                // then cleared after every stop, so each stop triggers at most one reload.
                if (reloadPending) { // reset
                    if (playAuth != null) { // vid source
                        player.prepareAsync(playAuth);
                    } else if (localSource != null) { // localsource
                        player.prepareAsync(localSource);
                    }
                }
                reloadPending = false;
            }
        });

        player.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
            }
        });
    }

    /**
     * Removing pending messages first keeps at most one poll queued, even when updateProgress runs
     * both from onPrepared and from the handler.
     */
    private void scheduleProgressUpdate() {
        progressHandler.removeMessages(0);
        progressHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void cancelProgressUpdate() {
        progressHandler.removeMessages(0);
    }

    /**
     * Refreshes the labels and seek bar from the player position in milliseconds, only while the
     * player is Started or Replay and not seeking. For example, a 95000 ms video at 30000 ms sets
     * the bar max to 95000 and the progress to 30000. The reschedule at the end runs in every
     * state, so polling continues while paused.
     */
    private void updateProgress() {
        if (player.getPlayerState().equals(IAliyunVodPlayer.PlayerState.Started) ||
                player.getPlayerState().equals(IAliyunVodPlayer.PlayerState.Replay)) {
            if (!isSeeking) {
                int progress = (int) player.getCurrentPosition();
                mCurrentPosition.setText(TimeFormatUtils.formatHms(progress));
                int duration = (int) player.getDuration();
                mTotalDuration.setText(TimeFormatUtils.formatHms(duration));
                mProgress.setMax(duration);
                mProgress.setProgress(progress);

            }
        }
        scheduleProgressUpdate();
    }

    /**
     * Every message runs one updateProgress, which posts the next one after 1000 ms.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateProgress();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        resumePlayback();
    }

    @Override
    public void onStop() {
        super.onStop();
        pausePlayback();
        LogUtils.debug(TAG, "onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
        LogUtils.debug(TAG, "onPause");
    }

    /**
     * Order matters here: pending polls are removed before the handler reference is dropped, and
     * the player is stopped before it is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stop();
        player.release();
        cancelProgressUpdate();
        progressHandler = null;
        LogUtils.debug(TAG, "onDestroy");
    }

    /**
     * Uses the state saved by pausePlayback. A saved Paused calls pause() so the player stays
     * paused, and a saved Started restarts playback. Because onStop calls pausePlayback again
     * after onPause has already paused the player, the state saved last is whatever the player
     * reports after that pause.
     */
    private void resumePlayback() {
        if (player != null) {
            if (playerState == IAliyunVodPlayer.PlayerState.Paused) {
                player.pause();
            } else if (playerState == IAliyunVodPlayer.PlayerState.Started) {
                player.start();
                mIvPlay.setImageResource(R.mipmap.ic_pause_small);
            }
        }
    }

    /**
     * Saves the current player state before pausing, so onResume can tell a video the user had
     * paused apart from one paused by the lifecycle.
     */
    public void pausePlayback() {
        if (player != null) {
            playerState = player.getPlayerState();
            if (player.isPlaying()) {
                player.pause();
                mIvPlay.setImageResource(R.mipmap.ic_play_little);
            }
        }
    }


    /**
     * Resets the player after completion and brings back the big play button. The cover image
     * stays hidden, because startPlayback hid it.
     */
    public void resetPlayer() {
        if (player != null) {
            player.reset();
            mIvSfPlay.setVisibility(View.VISIBLE);
            mIvSfPlay.setImageResource(R.mipmap.ic_play);
            mLlControlPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a player source from the result type and starts async preparation. It also picks a
     * cover image. Any type other than "authinfo" or "url", and a "url" result with a null URL,
     * prepare nothing, so the loading bar stays visible.
     */
    private void loadVideo(VideoPlayResult result) {

        if ("authinfo".equals(result.getType())) {
            AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
            aliyunPlayAuthBuilder.setVid(result.getObj().getVideoMeta().getVideoId());
            aliyunPlayAuthBuilder.setPlayAuth(result.getObj().getPlayAuth());
            // The quality code here matches the one passed to changeQuality in onPrepared.
            aliyunPlayAuthBuilder.setQuality("OD");//视频质量
            playAuth = aliyunPlayAuthBuilder.build();

            if (!TextUtils.isEmpty(result.getCoverUrl())) {
                GlideImageLoader.loadUrlAsBitmap(mIvCover, result.getCoverUrl(), context);
                mIvCover.setVisibility(View.VISIBLE);
            } else {
                mIvCover.setVisibility(View.GONE);
            }
            player.prepareAsync(playAuth);
        } else if ("url".equals(result.getType())) {
            if (result.getUrl() != null) {
                AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                alsb.setSource(result.getUrl());
                localSource = alsb.build();
                player.prepareAsync(localSource);
                // Recorded clips take their cover from a frame of the file itself, when the file
                // exists. The retriever is released in both cases.
                if (result.isRecord()) {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    File file = new File(result.getUrl());
                    if (file.exists()) {
                        mmr.setDataSource(file.getAbsolutePath());
                        Bitmap bitmap = mmr.getFrameAtTime();
                        mIvCover.setImageBitmap(bitmap);
                        mIvCover.setVisibility(View.VISIBLE);
                    } else {
                        mIvCover.setVisibility(View.GONE);
                    }
                    VideoMediaUtils.releaseRetriever(mmr);

                } else {
                    // A positive MediaStore id means the video is in the device gallery, so its
                    // MINI_KIND thumbnail is used. Otherwise the cover falls back to the cover
                    // URL, or to no cover at all.
                    if (result.getVideoLocalId() > 0) {
                        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), result.getVideoLocalId(),
                                MediaStore.Video.Thumbnails.MINI_KIND, new BitmapFactory.Options());
                        mIvCover.setImageBitmap(bitmap);
                        mIvCover.setVisibility(View.VISIBLE);
                    } else {
                        if (!TextUtils.isEmpty(result.getCoverUrl())) {
                            GlideImageLoader.loadUrlAsBitmap(mIvCover, result.getCoverUrl(), context);
                            mIvCover.setVisibility(View.VISIBLE);
                        } else {
                            mIvCover.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.debug(TAG, "onDestroyView");

    }

    @Override
    public void setALiVideoResult(VideoPlayResult result) {
        if (result.getObj() != null) {
            playResult.setObj(result.getObj());
            playResult.setCoverUrl(result.getObj().getVideoMeta().getCoverUrl());
            loadVideo(playResult);
        }
    }

    @Override
    public void showImg() {

    }
}
