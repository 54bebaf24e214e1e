/*
 * Shows an incoming video-chat invitation and rings or vibrates until the user answers, rejects,
 * or the screen is closed. The invitation data comes from a sticky VideoInvitedEvent stored in
 * mColumnsBean, and most actions close the screen at once when that data is missing. Answering
 * asks the presenter for VIP status, and the answer comes back in dealCheckVipStatus. Rejecting
 * always goes through a confirmation dialog first. Sound and vibration are released in both
 * onFinish and onDestroy.
 */
package com.fenlezo.siye.modules.secretlive.activity;

import android.app.Service;
import android.content.ContentResolver;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.ChatCheckView;
import com.fenlezo.siye.modules.secretlive.model.VipPopupResponse;
import com.fenlezo.siye.modules.secretlive.presenter.VideoChatInviteActionPresenter;
import com.fenlezo.siye.modules.secretlive.contract.VipStatusView;
import com.fenlezo.siye.other_type.MessageHolder;
import com.fenlezo.siye.other_type.eventbus_class.VideoChatBusyEvent;
import com.fenlezo.siye.other_type.eventbus_class.VideoInvitedEvent;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.LibraryBridge;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.permission.NotificationUtils;
import com.yanzhenjie.permission.Permission;

import io.rong.imkit.utils.NotificationUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoInvitedActivity extends BaseContentActivity<VipStatusView, VideoChatInviteActionPresenter> implements ChatCheckView, VipStatusView {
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
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    /**
     * The looping ringtone player. It is null until startAlarm succeeds and is set back to null
     * after release, so the two cleanup paths do not release it twice.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Invitation details such as id, invite type, avatar, nickname and IM account. Null means no
     * invitation arrived.
     */
    private VideoInvitedEvent.ColumnsBean mColumnsBean;
    /**
     * Created on the first startVibrator call and cancelled on cleanup.
     */
    private Vibrator mVibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before receiveInfo runs, because it writes into tvNickname and the
        // other bound views.
        super.onCreate(savedInstanceState);
        LibraryBridge.register(this);
        setContentView(R.layout.activity_video_invited);
        ButterKnife.bind(this);
        setStateTop();
        // Runs last, so the view setup and registration steps above are done before the invitation
        // data is read. With no data, the screen closes.
        receiveInfo();
    }

    /**
     * A sticky subscription, so an event posted before this screen existed can still be delivered.
     * A null event or one with no columns leaves the current value unchanged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void detailInfoEvent(VideoInvitedEvent mEvent) {
        if(mEvent!=null&&mEvent.getColumns()!=null){
            mColumnsBean=mEvent.getColumns();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVideoChatBusyEvent(VideoChatBusyEvent busyEvent) {
        // Only busy events with from_type 4 are handled. That is the same type passed to
        // checkRecommendCall when the user answers.
        if (busyEvent != null && busyEvent.getFrom_type() == 4) {
            getPresenter().getRecommendUser(mContext, busyEvent.getToUserId(), mColumnsBean.getInvite_type(),busyEvent.getFrom_type());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeEvent(MessageHolder messageHolder) {
        if (!TextUtils.isEmpty(messageHolder.getMsg())) {
            ViewUtils.showToast(mContext, messageHolder.getMsg());
        }
        // Every MessageHolder event closes the screen, whether or not it carries text to show.
        onFinish();
    }

    @OnClick({R.id.iv_close_invited, R.id.iv_hangup, R.id.iv_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_invited:
            case R.id.iv_hangup:
                // Close and hang-up both act as a reject with flag 1, and both wait for
                // confirmation.
                closeInvited(1);
                break;
            case R.id.iv_receive:
                if(mColumnsBean!=null){
                    // The reply arrives asynchronously in dealCheckVipStatus. Nothing is connected
                    // here.
                    getPresenter().checkVipStatus( mColumnsBean.getInvite_type());
                }else{
                    onFinish();
                }

                break;
        }
    }


    public void closeInvited(int flag) {

        // rejectOther runs only if the user confirms. Cancelling keeps the invitation screen open
        // and ringing.
        DialogFactory.showNotesWithCancel(mContext, getString(R.string.real_reject_tip), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rejectOther(flag);
            }
        });
    }

    //拒绝
    public void rejectOther(int flag) {
        // Sends the invitation id, the flag and the invite type to the presenter. Without
        // invitation data, the screen just closes.
        if(mColumnsBean!=null)
            getPresenter().rejectInvite(mColumnsBean.getId(), flag, mColumnsBean.getInvite_type());
        else
            onFinish();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the same reject confirmation as the close buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeInvited(1);
        }
        // super.onKeyDown is not called for any key, so Activity's default handling never runs
        // here, including for back.
        return false;
    }

    public void receiveInfo() {
        if (mColumnsBean != null) {
              // Fills the screen from the invitation, then starts ringing. Ringing happens only
              // when data is present.
              ImageLoaderUtil.displayImage(iv_bg, mColumnsBean.getAvatar(), mContext);
            tvNickname.setText(mColumnsBean.getNick_name());
            want_to_you_invite_video_chat.setText(mColumnsBean.getDesc());
            LogUtils.log("VIDEOLOG", (Object) mColumnsBean.getVideo_id());

            goRinging();
        } else {
            //接受信息出错,直接退出界面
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
        // Ends the screen through finish() directly. The player and vibrator are then released in
        // onDestroy.
        finish();
    }

    /**
     * 检测vip状态回调
     * @param vipPopup
     */
    @Override
    public void dealCheckVipStatus(VipPopupResponse.VipPopup vipPopup) {
        // 0 means an ordinary user, who gets a VIP dialog whose button does nothing here. 1 means
        // VIP, which starts the call check. Any other value is ignored.
        switch (vipPopup.getVipPopup()) {
            case 0://用户身份
                VipUtils.showVipDialog(mContext, vipPopup.getMsg(), v -> {

                });
                break;
            case 1://vip身份
                if (mColumnsBean != null) {
                    getPresenter().checkRecommendCall(mContext, mColumnsBean.getId(), mColumnsBean.getIm_account(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }, null, mColumnsBean.getInvite_type(), 4, null);
                }
                break;
        }
    }

    @Override
    public void onFinish() {
        // Stops and releases the ringtone, then nulls it so onDestroy skips it.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }

        finish();
    }


    private void goRinging() {
        int ringerMode = NotificationUtil.getRingerMode(this);
        // Silent mode neither rings nor vibrates. Vibrate mode only vibrates. Normal mode vibrates
        // if the phone setting asks for it, and plays the ringtone.
        if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
            //静音
        } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            //震动
            startVibrator();
        } else {
            if (isVibrateWhenRinging()) {
                startVibrator();
            }
            // The ringtone starts only through this permission callback, so it never plays if the
            // callback never fires.
            NotificationUtils.requestPermission(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startAlarm();
                }
            }, Permission.Group.STORAGE);
        }
    }

    private void startAlarm() {
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE);
        // A null URI, meaning no default ringtone, leaves the invitation silent.
        if (uri == null) {
            return;
        }
        mMediaPlayer = MediaPlayer.create(mContext, uri);
        // MediaPlayer.create returns null when the player cannot be built. The screen then stays
        // silent but open.
        if (mMediaPlayer == null) {
            return;
        }
        // Loops until onFinish or onDestroy stops it.
        mMediaPlayer.setLooping(true);
        try {
            // MediaPlayer.create() returns an already prepared player
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startVibrator() {
        // Acts as a toggle. The first call starts vibrating, and a call after that cancels the
        // vibration instead of restarting it.
        if (mVibrator == null) {
            mVibrator = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
            if (mVibrator.hasVibrator()) {
                // The pattern waits 500 ms and then vibrates for 1000 ms. Repeat index 0 loops the
                // whole pattern until cancel.
                mVibrator.vibrate(new long[]{500, 1000}, 0);
            }
        } else {
            mVibrator.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Repeats the onFinish cleanup for exits that bypass onFinish, such as setChatCheckResult.
        // After onFinish this finds a null player and only cancels the vibrator again.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer =null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        super.onDestroy();
    }

    //获取手机设置声音->震动信息
    private boolean isVibrateWhenRinging() {
        // Each branch reads a different system setting key, with 0 as the default when the key is
        // absent. A missing setting therefore means no vibration.
        boolean result = false;
        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        //判断是否是小米手机并小米手机判断方法
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            result = (Settings.System.getInt(contentResolver, "vibrate_in_normal", 0) == 1);
        } else if (Build.MANUFACTURER.equals("smartisan")) {
            // Settings.Global exists only from API 17, so older devices of this maker always get
            // false.
            if (Build.VERSION.SDK_INT >= 17) {
                result = (Settings.Global.getInt(contentResolver, "telephony_vibration_enabled", 0) == 1);
            }
        } else {
            result = (Settings.System.getInt(contentResolver, "vibrate_when_ringing", 0) == 1);
        }
        return result;
    }
}
