/*
 * Shows an incoming video-chat invite, where the caller and message come from a sticky
 * VideoInvitedEvent stored in mColumnsBean. onCreate binds views, fills the labels, starts the
 * ringtone when the ringer mode allows it, and then either plays a muted looping preview video or
 * shows the caller's avatar. Accepting goes through a VIP status check in the presenter.
 * Rejecting, closing or pressing back first asks for confirmation. The invite ends through
 * onFinish, which releases the preview player and the ringtone player, while onDestroy releases
 * whatever is still held and removes the network listener.
 */
package com.fenlezo.siye.modules.secretlive.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.ChatCheckView;
import com.fenlezo.siye.modules.secretlive.contract.VipStatusView;
import com.fenlezo.siye.modules.secretlive.model.VipPopupResponse;
import com.fenlezo.siye.modules.secretlive.presenter.VideoChatInviteActionPresenter;
import com.fenlezo.siye.modules.video.view.ALiVideoView;
import com.fenlezo.siye.modules.video.bean.VideoPlayResult;
import com.fenlezo.siye.other_type.MessageHolder;
import com.fenlezo.siye.other_type.eventbus_class.VideoChatBusyEvent;
import com.fenlezo.siye.other_type.eventbus_class.VideoInvitedEvent;
import com.fenlezo.siye.receivers.NetWorkChangReceiver;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.LibraryBridge;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.permission.NotificationUtils;
import com.yanzhenjie.permission.Permission;

import io.rong.imkit.utils.NotificationUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阿里云视频邀请
 */
public class AliVideoInvitedActivity extends BaseContentActivity<VipStatusView, VideoChatInviteActionPresenter>
        implements ChatCheckView, VipStatusView, ALiVideoView {


    /**
     * Filled by ButterKnife.bind in onCreate, so none of these views may be touched before that
     * call.
     */
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.want_to_you_invite_video_chat)
    TextView want_to_you_invite_video_chat;
    @BindView(R.id.iv_close_invited)
    ImageView ivCloseInvited;
    @BindView(R.id.iv_receive)
    ImageView ivReceive;
    @BindView(R.id.iv_hangup)
    ImageView ivHangup;

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    /**
     * The current invite, assigned only by detailInfoEvent; a null value makes receiveInfo close
     * the screen at once.
     */
    private VideoInvitedEvent.ColumnsBean mColumnsBean;
    /**
     * Starts as an empty string so showVideo takes the avatar branch unless receiveInfo sets a
     * non-empty id.
     */
    private String videoId = "";
    /**
     * The looping ringtone player, set by startAlarm only when the ringer is neither silent nor
     * vibrate.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * The preview player, created in initVodPlayer only when the invite has a video id, and set to
     * null after release in onFinish.
     */
    private AliyunVodPlayer aliyunVodPlayer;
    private AudioManager mAudioManager;
    /**
     * Kept in a field so onDestroy can remove the same listener instance that initVodPlayer added.
     */
    private NetWorkChangReceiver.NetworkChangeListener networkListener;


    @Override
    protected void onCreate(Bundle onSaveInstance) {
        super.onCreate(onSaveInstance);
        setContentView(R.layout.activity_ali_video_invited);
        ButterKnife.bind(this);
        LibraryBridge.register(this);
        // receiveInfo reads mColumnsBean and sets videoId, so it must run before showVideo, which
        // branches on videoId.
        setStateTop();
        receiveInfo();
        showVideo();
    }

    private void showVideo() {
        // The player is built before the play auth is requested because setALiVideoResult does
        // nothing while aliyunVodPlayer is null.
        if (!TextUtils.isEmpty(videoId)) {
            initVodPlayer();
            getPresenter().getPlayAuth(videoId);
        } else {
            if (iv_bg != null && mColumnsBean != null && !TextUtils.isEmpty(mColumnsBean.getAvatar()) && mContext != null) {
                //没有video_id时直接显示头像
                ImageLoaderUtil.displayImage(iv_bg, mColumnsBean.getAvatar(), mContext);
            }
        }
    }


    /**
     * This uses aliyunVodPlayer, which exists only after initVodPlayer has run and until onFinish
     * releases it. If obj is null, nothing is prepared and the background image stays visible.
     */
    @Override
    public void setALiVideoResult(VideoPlayResult result) {
        if (result.getObj() != null && aliyunVodPlayer != null) {
            VideoPlayResult.ObjBean mObjBean = result.getObj();
            AliyunPlayAuth.AliyunPlayAuthBuilder builder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
            // The video id is set only when meta is present; the play auth is applied either way.
            if (mObjBean.getVideoMeta() != null) {
                builder.setVid(mObjBean.getVideoMeta().getVideoId());
            }
            builder.setPlayAuth(mObjBean.getPlayAuth());
            // A fixed quality string is requested whatever the source offers.
            builder.setQuality("OD");
            AliyunPlayAuth playAuth = builder.build();
            aliyunVodPlayer.prepareAsync(playAuth);
        }
    }

    @Override
    public void showImg() {
        if (mColumnsBean != null) {
            com.fenlezo.siye.utils.ViewUtils.loadImage(mContext, iv_bg, mColumnsBean.getAvatar());
        }
    }


    /**
     * prepare播放视频
     */
    private void initVodPlayer() {
        aliyunVodPlayer = new AliyunVodPlayer(mContext);
        // Circle play makes the preview loop until it is stopped.
        aliyunVodPlayer.setCirclePlay(true);
        aliyunVodPlayer.setScreenBrightness(200);
        aliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);


        aliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int i, int i1, String s) {
                LogUtils.debug("VIDEOLOG", i + "/" + i1 + "/" + s + "/" + aliyunVodPlayer.isPlaying());
            }
        });
        aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                LogUtils.debug("VIDEOLOG", "onPrepared");
                // The background image is hidden only once frames can play, so the avatar covers
                // the wait. Muting keeps the preview from competing with the ringtone.
                aliyunVodPlayer.start();
                iv_bg.setVisibility(View.GONE);

                aliyunVodPlayer.setMuteMode(true);
            }

        });


        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // Frames only reach the screen once the surface exists, whether that happens
                // before or after prepare.
                aliyunVodPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                aliyunVodPlayer.surfaceChanged();
            }

            // Nothing is detached here; the player is released only by onFinish or onDestroy.
            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        });

        if (NetWorkChangReceiver.getInstance() != null) {
            networkListener = new NetWorkChangReceiver.NetworkChangeListener() {
                @Override
                public void onNetworkChanged(boolean isConnect) {
                    // Connectivity changes are only logged and do not pause or retry playback.
                    LogUtils.debug("VIDEOLOG", isConnect + "/");
                }
            };
            NetWorkChangReceiver.getInstance().addListener(networkListener);
        }
    }

    /**
     * This is a sticky subscriber, so it can receive an invite that was posted before registering.
     * A null event or null columns keeps the previous mColumnsBean.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void detailInfoEvent(VideoInvitedEvent mVideoInvitedEvent) {
        if (mVideoInvitedEvent != null && mVideoInvitedEvent.getColumns() != null) {
            mColumnsBean = mVideoInvitedEvent.getColumns();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVideoChatBusyEvent(VideoChatBusyEvent mVideoChatBusyEvent) {
        // Only busy events with from type 4 lead to a recommended-user request, and that request
        // reuses the invite type of the current invite.
        if (mVideoChatBusyEvent != null && mVideoChatBusyEvent.getFrom_type() == 4) {
            getPresenter().getRecommendUser(mContext, mVideoChatBusyEvent.getToUserId(), mColumnsBean.getInvite_type(), mVideoChatBusyEvent.getFrom_type());

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeEvent(MessageHolder mMessageHolder) {
        if (!TextUtils.isEmpty(mMessageHolder.getMsg())) {
            ViewUtils.showToast(mContext, mMessageHolder.getMsg());
        }
        // Every MessageHolder closes the screen, with or without a message to show.
        onFinish();
    }

    @OnClick({R.id.iv_close_invited, R.id.iv_receive, R.id.iv_hangup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_invited:
            // Close and hang-up behave the same: a confirmed rejection with from type 1.
            case R.id.iv_hangup:
                closeInvited(1);
                break;
            case R.id.iv_receive:
                // Accepting continues only through the VIP status check. Without an invite, the
                // screen just closes.
                if (mColumnsBean != null) {
                    getPresenter().checkVipStatus(mColumnsBean.getInvite_type());
                } else {
                    onFinish();

                }

                break;
        }
    }

    /**
     * 拒绝
     */
    public void closeInvited(int from_type) {
        // The rejection runs only if the user confirms the dialog; cancelling leaves the invite
        // open.
        DialogFactory.showNotesWithCancel(mContext, getString(R.string.real_reject_tip), view -> rejectOther(from_type));

    }

    /**
     * 拒绝逻辑
     */
    public void rejectOther(int from_type) {
        if (mColumnsBean != null) {
            getPresenter().rejectInvite(mColumnsBean.getId(), from_type, mColumnsBean.getInvite_type());
        } else {
            onFinish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes through the same confirmed rejection instead of closing directly. The key is
        // reported as unhandled and super is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeInvited(1);
        }
        return false;
    }

    /**
     * 接收邀请信息
     */
    public void receiveInfo() {
        if (mColumnsBean != null) {
            videoId = mColumnsBean.getVideo_id();
            tvNickname.setText(mColumnsBean.getNick_name());
            want_to_you_invite_video_chat.setText(mColumnsBean.getDesc());
            // Ringing starts only when invite data exists, so an empty invite never rings.
            goRinging();
        } else {
            onFinish();
        }

    }

    @Override
    public VideoChatInviteActionPresenter createPresenter() {
        return new VideoChatInviteActionPresenter();

    }

    @Override
    public VipStatusView createView() {
        return this;
    }


    @Override
    public void setChatCheckResult() {
        // Calls finish() alone, so releasing the players is left to onDestroy.
        finish();

    }

    @Override
    public void dealCheckVipStatus(VipPopupResponse.VipPopup result) {
        switch (result.getVipPopup()) {
            // Value 0 shows the VIP dialog with a confirm action that does nothing, and acceptance
            // stops there. Any value other than 0 or 1 is ignored.
            case 0:
                VipUtils.showVipDialog(mContext, result.getMsg(), view -> {
                });
                break;

            case 1:
                if (mColumnsBean != null) {
                    // Value 1 moves on to the call check with from type 4 and a click listener
                    // that does nothing.
                    getPresenter().checkRecommendCall(mContext, mColumnsBean.getId(), mColumnsBean.getIm_account(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, null, mColumnsBean.getInvite_type(), 4, null);

                }
                break;
        }

    }

    /**
     * Both players are stopped and released before finishing. Both are nulled so onDestroy
     * skips them.
     */
    @Override
    public void onFinish() {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        finish();
    }


    /**
     * 判断是否需要响铃
     */
    private void goRinging() {
        int ringerMode = NotificationUtil.getRingerMode(this);
        // Rings only in normal ringer mode, and only after the storage permission request reports
        // success through its click callback.
        if (ringerMode != AudioManager.RINGER_MODE_SILENT && ringerMode != AudioManager.RINGER_MODE_VIBRATE) {
            NotificationUtils.requestPermission(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAlarm();
                }
            }, Permission.Group.STORAGE);
        }
    }

    /**
     * 开启铃声功能
     */
    private void startAlarm() {
        // MediaPlayer.create returns an already prepared player, or null on failure; null leaves
        // the invite silent.
        mMediaPlayer = MediaPlayer.create(mContext, RingtoneManager.getActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE));
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setLooping(true);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (mAudioManager != null) {
            LogUtils.debug("VIDEOLOG", mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) + "/通话音量");

            LogUtils.debug("VIDEOLOG", mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM) + "/提示声音音量");

            LogUtils.debug("VIDEOLOG", mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) + "/系统音量");

            LogUtils.debug("VIDEOLOG", mAudioManager.getStreamVolume(AudioManager.STREAM_RING) + "/铃声音量");

            LogUtils.debug("VIDEOLOG", mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + "/音乐音量");

            // The ringtone plays on the music stream, so that stream's volume index is forced to 5
            // whatever the user had set.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, Integer.MIN_VALUE);
        }
        try {
            // A failure to start is only logged and leaves mMediaPlayer held, so it is still
            // released later.
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mMediaPlayer.start();
            }
        });
    }

    /**
     * This releases whichever players are still held if the screen is destroyed without onFinish,
     * and removes the network listener.
     */
    @Override
    protected void onDestroy() {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (NetWorkChangReceiver.getInstance() != null) {
            // Removing the listener stops the shared receiver from holding a reference to this
            // finished activity.
            NetWorkChangReceiver.getInstance().removeListener(networkListener);
        }
        super.onDestroy();
    }
}
