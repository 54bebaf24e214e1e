/*
 * Base activity for one-to-one video calls built on the Rong call library: it registers itself as
 * the call listener in onCreate and removes that registration in onDestroy. One MediaPlayer plays
 * either the bundled outgoing ring or the device ringtone. The player is created lazily and starts
 * looping as soon as it finishes preparing, and stopRing resets it so either sound can be loaded
 * again. Disconnect handling picks a toast text from the reason, stops ringing, and posts a single
 * busy event when the remote side declines or does not answer. Permission helpers request the call
 * permission set and report any that were refused.
 */
package com.fenlezo.siye.im.video_chat.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.SurfaceView;
import android.view.View;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.util.ActivityHelper;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.other_type.eventbus_class.VideoChatBusyEvent;
import com.fenlezo.siye.utils.LibraryBridge;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongContext;
import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.manager.AudioRecordManager;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imkit.utils.NotificationUtil;

public abstract class BaseVideoChatActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity<V, P>
        implements IRongCallListener {
    private static final String TAG = BaseVideoChatActivity.class.getName();
    public static final int  REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 100;//视频聊天权限
    public static final int REQUEST_CODE_ASK_PHONE_PERMISSIONS = 200;//查看手机权限
    /**
     * The same seven permissions that requestCallPermissions builds inline.
     */
    public static final String[] VIDEO_CHAT_PERMISSION = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS};

    /**
     * Adds outgoing-call processing and both Bluetooth permissions to the entries of
     * VIDEO_CHAT_PERMISSION.
     */
    public static final String[] VIDEO_CHAT_OTHER_PERMISSION = new String[]{
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN
    };

    /*读取手机信息*/
    public static final String[] READ_PHONE_STATE = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };
    /*权限：相机*/
    public static final String[] CAMERA_PERMISSION = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Shared by the outgoing ring and the incoming ringtone. It must be back in the idle state
     * (see stopRing) before a new data source can be set on it.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Fetched on the first startVibrator call, then cancelled by stopRing and onDestroy.
     */
    private Vibrator mVibrator;


    /**
     * Notification id cleared when a call disconnects; it must match the id the call notification
     * was posted under.
     */
    public static final int CALL_NOTIFICATION_ID = 4000;

    /**
     * Passed unchanged into the VideoChatBusyEvent posted from onCallDisconnected.
     */
    protected int from_type, to_user_id;//视频类型
    protected boolean isFinishing;
    /**
     * Guards that event so it is posted at most once per activity instance, even if several
     * disconnects with a qualifying reason arrive.
     */
    private  boolean isSendVideoRecommend = false;

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);

        PowerManager mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // With ACQUIRE_CAUSES_WAKEUP, acquiring the lock is what turns the screen on. It is
        // released straight afterwards, so the lock does not keep the screen lit.
        if (!mPowerManager.isScreenOn()) {
            //屏幕唤醒
            PowerManager.WakeLock mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright:");
            mWakeLock.acquire();
            //屏幕释放
            mWakeLock.release();
        }

        // Registers this activity for call events; onDestroy removes it by setting the listener
        // back to null.
        if (RongCallClient.getInstance() != null) {
            RongCallClient.getInstance().setEnablePrintLog(true);
            RongCallClient.getInstance().setVoIPCallListener(this);
        }

        // Stops any IM voice-message playback and discards any recording in progress before the
        // call takes the audio.
        AudioPlayManager.getInstance().stopPlay();
        AudioRecordManager.getInstance().destroyRecord();

        // Creates the player now so that startRing, which does not call initMp itself, finds a
        // non-null player.
        initMp();
    }


    /**
     * Does nothing when the player already exists, so repeated calls keep the same instance and
     * its listener.
     */
    private void initMp() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // prepareAsync returns at once, so playback actually begins here and loops until
            // stopRing resets the player; failures while starting are only printed.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mp != null) {
                        try {
                            mp.setLooping(true);
                            mp.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and cancels any vibration pattern that is still repeating.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        if (RongCallClient.getInstance() != null) {
            RongCallClient.getInstance().setVoIPCallListener(null);
        }
        // Restores normal audio mode, undoing the MODE_IN_COMMUNICATION set by
        // onOutgoingCallRinging.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        super.onDestroy();
    }

    @Override
    protected void initRealView(View v) {

    }

    @Override
    protected void errorClick() {

    }

    /**
     * Like every IRongCallListener callback in this class except onCallDisconnected, this only
     * writes a log line under the yueLog tag.
     */
    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        LogUtils.log("yueLog", "onCallOutgoing");
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        LogUtils.log("yueLog", "onCallConnected");
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        LogUtils.log("yueLog", "onCallDisconnected");

        // Any reason not listed leaves hintMsg null, so no toast is shown. Ringing is still
        // stopped and the notification still cleared.
        String hintMsg = null;
        switch (reason) {
            case CANCEL:
                hintMsg = getString(R.string.rc_voip_mo_cancel);
                break;
            case REJECT:
                hintMsg = getString(R.string.rc_voip_mo_reject);
                break;
            // Remote side declined, was busy or did not answer: besides the hint, the busy event
            // carrying from_type and to_user_id is posted, once only.
            case REMOTE_BUSY_LINE:
            case REMOTE_REJECT:
            case REMOTE_NO_RESPONSE:
                if(!isSendVideoRecommend)
                {
                    LibraryBridge.postEvent(new VideoChatBusyEvent(from_type,to_user_id));
                    isSendVideoRecommend = true;
                }
                hintMsg = getString(R.string.video_chat_no_time_receive);
                break;
            case NO_RESPONSE:
            case BUSY_LINE:
                hintMsg = getString(R.string.rc_voip_mo_no_response);
                break;
            case REMOTE_CANCEL:
                hintMsg = getString(R.string.rc_voip_mt_cancel);
                break;
            case REMOTE_HANGUP:
            case HANGUP:
            case NETWORK_ERROR:
                hintMsg = getString(R.string.rc_voip_call_terminalted);
                break;
            case OTHER_DEVICE_HAD_ACCEPTED:
                hintMsg = getString(R.string.rc_voip_call_other);
                break;
            case INIT_VIDEO_ERROR:
                hintMsg = getString(R.string.rc_voip_call_terminalted);
                break;
        }

        if (hintMsg != null) {
            toastLong(hintMsg);
        }
        // Runs for every reason, so neither the outgoing nor the incoming ring outlives the call.
        stopRing();
        NotificationUtil.clearNotification(this, CALL_NOTIFICATION_ID);
    }

    @Override
    public void onRemoteUserRinging(String s) {
        LogUtils.log("yueLog", "onRemoteUserRinging");
    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        LogUtils.log("yueLog", "onRemoteUserJoined");
    }

    @Override
    public void onRemoteUserInvited(String s, RongCallCommon.CallMediaType callMediaType) {
        LogUtils.log("yueLog", "onRemoteUserInvited");

    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        LogUtils.log("yueLog", "onRemoteUserLeft");

    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType
            mediaType, SurfaceView video) {
        LogUtils.log("yueLog", "onMediaTypeChanged");

    }

    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
        LogUtils.log("yueLog", "onError");

    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean disabled) {
        LogUtils.log("yueLog", "onRemoteCameraDisabled");

    }

    /**
     * Plays the bundled outgoing ring through the voice-call path and routes audio to the
     * earpiece. Any exception is printed, and the remaining steps, including the audio routing,
     * are skipped.
     */
    public void onOutgoingCallRinging() {
        try {
            initMp();
            if (mMediaPlayer != null) {
                // The descriptor is closed in finally whether or not setDataSource succeeds.
                // setDataSource throws if the player is not idle, for example when a ring was
                // loaded and stopRing has not reset it.
                AssetFileDescriptor file = getResources().openRawResourceFd(
                        R.raw.voip_outgoing_ring);
                try {
                    mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file
                            .getLength());
                } finally {
                    file.close();
                }

                // Audio attributes exist from API 21, and older versions fall back to the
                // voice-call stream type; either one must be set before prepareAsync.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                            .build();
                    mMediaPlayer.setAudioAttributes(audioAttributes);
                } else {
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                }

                // Playback starts from the OnPreparedListener installed in initMp.
                mMediaPlayer.prepareAsync();
            }

            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Speaker off plus communication mode sends the ring to the earpiece. Volume index
                // 8 is set on the voice-call stream, and flags 0 means no volume UI is shown.
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 8, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onIncomingCallRinging() {
        int audioHint = NotificationUtil.getRingerMode(this);
        // 0: silent, 1: vibrate only, otherwise ring (and vibrate if enabled)
        if (audioHint != 0) {
            // Example: mode 1 only vibrates. Mode 2 vibrates only when the system
            // vibrate-when-ringing switch is on, and then starts the ringtone.
            if (audioHint == 1) {
                startVibrator();
            } else {
                if (isVibrateWhenRinging()) {
                    startVibrator();
                }

                startRing();
            }
        }
    }

    /**
     * Uses reset rather than release so that either ring method can load the player again;
     * exceptions are swallowed.
     */
    @SuppressLint({"MissingPermission"})
    protected void stopRing() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            }

            if (mVibrator != null) {
                mVibrator.cancel();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requires mMediaPlayer to exist and be idle. If the default ringtone cannot be loaded, it
     * retries once with the library's valid ringtone URI; a second failure is only printed and
     * leaves the call silent.
     */
    protected void startRing() {

        Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);

        try {
            mMediaPlayer.setDataSource(this, ringUri);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();

            try {
                ringUri = RingtoneManager.getValidRingtoneUri(this);
                mMediaPlayer.setDataSource(this, ringUri);
                mMediaPlayer.prepareAsync();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Cancels any running pattern before starting again, so two calls do not stack. The pattern
     * {500, 1000} with repeat index 0 waits 500 ms, vibrates 1000 ms and loops until cancel.
     */
    protected void startVibrator() {
        if (this.mVibrator == null) {
            this.mVibrator = (Vibrator) RongContext.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        } else {
            this.mVibrator.cancel();
        }

        this.mVibrator.vibrate(new long[]{500L, 1000L}, 0);
    }

    /**
     * Two manufacturers, matched by exact Build.MANUFACTURER string, each use their own settings
     * key; all others use vibrate_when_ringing. A missing key defaults to 0 and gives false, and
     * only a stored 1 gives true.
     */
    private boolean isVibrateWhenRinging() {
        boolean vibrateWhenRinging = false;
        ContentResolver contentResolver = this.getApplicationContext().getContentResolver();
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            int i = Settings.System.getInt(contentResolver, "vibrate_in_normal", 0);
            if (i == 1) {
                vibrateWhenRinging = true;
            } else {
                vibrateWhenRinging = false;
            }
        } else if (Build.MANUFACTURER.equals("smartisan")) {
            // Settings.Global exists from API 17, so older versions report false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                int i = Settings.Global.getInt(contentResolver, "telephony_vibration_enabled", 0);
                if (i == 1) {
                    vibrateWhenRinging = true;
                } else {
                    vibrateWhenRinging = false;
                }
            } else {
                vibrateWhenRinging = false;
            }
        } else {
            int i = Settings.System.getInt(contentResolver, "vibrate_when_ringing", 0);
            if (i == 1) {
                vibrateWhenRinging = true;
            } else {
                vibrateWhenRinging = false;
            }
        }

        return vibrateWhenRinging;
    }


    /**
     * Returns true when all seven call permissions are already held. Otherwise it starts the
     * system request with requestCode and returns false, and the outcome arrives later in
     * onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean requestCallPermissions(final int requestCode) {
        boolean audioVideoPermissions = true;
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS};

        if (permissions != null) {
            if (!PermissionCheckUtil.checkPermissions(this, permissions)) {
                audioVideoPermissions = false;
                PermissionCheckUtil.requestPermissions(this, permissions, requestCode);
            }
        }

        return audioVideoPermissions;

    }

    /**
     * Treats every request code the same way: if any permission in the request is still missing,
     * it shows a dialog naming the ones not granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!PermissionCheckUtil.checkPermissions(this, permissions)) {
            String permissionNames = PermissionCheckUtil.getNotGrantedPermissionMsg(this, permissions, grantResults);
            PermissionCheckUtil.showRequestPermissionFailedAlter(this, permissionNames);
        }
    }
}
