/*
 * Runs a one-to-one video call screen for both outgoing and incoming calls. It reads the call
 * action from the launching intent and asks the presenter for call data, which comes back through
 * setCallingData or setIncomingData. A chain of permission checks (camera, then phone state, then
 * the remaining call permissions) ends in grantedAllPermissions, and only an outgoing call then
 * starts. The call engine's callbacks place the local and remote video surfaces and pass frames
 * through the beauty renderer. A one-second timer drives the elapsed-time display, warnings, the
 * gold-remaining banner and the free-call limit, and saves a session record on each tick. On
 * disconnect it reports rejection or settlement, writes a call summary message, and finishes.
 */
package com.fenlezo.siye.im.video_chat.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faceunity.FURenderer;
import com.faceunity.ui.BeautyControlView;
import com.faceunity.wrapper.faceunity;
import com.fenlezo.lib.util.ActivityHelper;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.video_chat.call.CallAction;
import com.fenlezo.siye.im.video_chat.adapter.VideoChatMainTxtAdapter;
import com.fenlezo.siye.im.video_chat.base.BaseVideoChatActivity;
import com.fenlezo.siye.im.video_chat.bean.ChatOverBean;
import com.fenlezo.siye.im.video_chat.bean.CustomizeVideoChatMessage;
import com.fenlezo.siye.im.video_chat.bean.IncomingCallBean;
import com.fenlezo.siye.im.video_chat.bean.VideoChatInfoResult;
import com.fenlezo.siye.im.video_chat.bean.VideoChatSession;
import com.fenlezo.siye.im.video_chat.floatbox.FloatBoxManager;
import com.fenlezo.siye.im.video_chat.presenter.CallPresenter;
import com.fenlezo.siye.im.video_chat.view.VideoChatView;
import com.fenlezo.siye.modules.gift.bean.GiftDialogResult;
import com.fenlezo.siye.modules.gift.dialog.GiftAnimDialog;
import com.fenlezo.siye.modules.gift.dialog.GiftDialog;
import com.fenlezo.siye.other_type.MessageHolder;
import com.fenlezo.siye.other_type.eventbus_class.BuyGoldEvent;
import com.fenlezo.siye.utils.LibraryBridge;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.TimeFormatUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VideoChatHelper;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.utils.permission.NotificationUtils;
import com.fenlezo.siye.utils.permission.PermissionContext;
import com.fenlezo.siye.widge.DragTouchListener;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;
import com.yanzhenjie.permission.AndPermission;
import com.fenlezo.siye.utils.permission.PermissionGroups;

import io.reactivex.Observable;
import io.rong.calllib.IVideoFrameListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.calllib.message.CallSummaryMessage;
import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.rongcall.CallVideoFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own VideoChatView for CallPresenter: createView returns this, so presenter results
 * arrive through the overridden view methods below.
 */
public class VideoChatSingleActivity extends BaseVideoChatActivity<VideoChatView, CallPresenter> implements VideoChatView {

    /**
     * Local camera surface received in onCallConnected; onRemoteUserJoined moves it into the small
     * preview frame and the small frame's click handler can swap it into the large one.
     */
    private SurfaceView mLocalVideo = null;
    /**
     * Peer user id as a string: the inviter's id for an incoming call, or the intent's targetId
     * for an outgoing one; it is also parsed into to_user_id for presenter calls.
     */
    private String targetId = null;
    /**
     * When true, grantedAllPermissions first tells the call client that permissions have been
     * granted, before startRealCalling runs.
     */
    private boolean startForCheckPermissions = false;
    /**
     * Request code for the camera step of the permission chain; 200 is used for phone state and
     * 100 for the remaining permissions, both as literals. The same codes return through
     * onActivityResult from the settings screen.
     */
    public static final int REQUEST_CAMERA = 2001;
    public static final int REQUEST_CODE_ASK_WRITE_SETTINGS = 3001;
    @BindView(R.id.iv_video_to_user_head) ImageView ivVideoToUserHead;
    @BindView(R.id.tv_video_chat_to_username) TextView tvVideoChatToUsername;
    @BindView(R.id.iv_video_chat_main_input) ImageView ivVideoChatMainInput;
    @BindView(R.id.tv_video_chat_main_edit_tip) TextView tvVideoChatMainEditTip;
    @BindView(R.id.tv_video_chat_main_edit_close) TextView tvVideoChatMainEditClose;
    @BindView(R.id.rv_video_chat_main_content) RecyclerView rvVideoChatMainContent;
    @BindView(R.id.faceunity_control) BeautyControlView mFaceunityControlView;
    @BindView(R.id.ll_bottom_button) LinearLayout llBottomButton;
    @BindView(R.id.tv_video_chat_main_time) TextView tvVideoChatTime;
    @BindView(R.id.iv_video_chat_main_head) ImageView ivVideoChatMainHead;
    @BindView(R.id.tv_video_chat_main_username) TextView tvVideoChatMainUsername;
    @BindView(R.id.tv_video_chat_main_sex) TextView tvVideoChatMainSex;
    @BindView(R.id.tv_video_price_tip) TextView tvVideoPriceTip;
    @BindView(R.id.tv_video_chat_answer) TextView tvVideoChatAnswer;
    @BindView(R.id.tv_video_chat_hang_up) TextView tvVideoChatHangUp;
    @BindView(R.id.tv_video_chat_sex) TextView tvVideoChatSex;
    @BindView(R.id.ll_nickname) LinearLayout llNickname;
    @BindView(R.id.iv_video_chat_main_close) ImageView ivVideoChatClose;
    @BindView(R.id.tv_video_chat_slogan) TextView tvVideoChatSlogan;
    @BindView(R.id.fl_video_large_preview) FrameLayout flVideoLargePreview;
    @BindView(R.id.fl_video_small_preview) FrameLayout flVideoSmallPreview;
    @BindView(R.id.fl_video_main_info) FrameLayout flVideoMainInfo;
    @BindView(R.id.rl_video_small_preview) RelativeLayout rlVidoSmallPreview;
    @BindView(R.id.iv_video_chat_main_rotate) ImageView ivVideoChatMainRotate;
    @BindView(R.id.iv_video_chat_main_beauty)ImageView ivVideoChatMainBeauty;
    @BindView(R.id.ll_video_chat_main_beauty) LinearLayout llVideoChatMainBeauty;
    @BindView(R.id.iv_video_chat_gift)ImageView ivVideoChatGift;
    @BindView(R.id.ll_btn)LinearLayout llBtn;
    @BindView(R.id.rl_incoming)RelativeLayout rlIncoming;
    @BindView(R.id.fl_video_main_content) FrameLayout flVideoMainContent;
    private GiftDialog giftDialog;
    /**
     * Seconds elapsed on the call timer. It is incremented inside the timer's map step on an IO
     * thread and read on the main thread by the subscriber, the settlement, the summary message
     * and the gift cost, which is why it is volatile.
     */
    private volatile long time = 0L;
    private VideoChatMainTxtAdapter txtAdapter;
    /**
     * Whether this user pays for the call, taken from the presenter's call data; only a payer gets
     * gold deductions, the remaining-time banner and the out-of-gold hang-up.
     */
    private boolean isPayer = false;
    private TextView tvPayTime;
    private DrawableCenterTextView TvToPay;
    /**
     * True once a video remote user has joined and false again after disconnect; onStop uses it to
     * decide whether to show the floating window.
     */
    private boolean isVideoChatting = false;
    /**
     * Seconds of calling the current gold buys, computed by setCanCallTime; the timer compares it
     * with elapsed ticks to find the remaining time.
     */
    private long canCallTime;
    private VideoChatInfoResult.VideoChatInfo.UserResume toResume;
    private List<VideoChatInfoResult.VideoChatInfo.WarnMessage> warnList;
    private Runnable updateTimeRunnable;
    /**
     * Set when the profile screen is opened so onStop does not show the floating window for that
     * stop; onResume clears it again.
     */
    private boolean isJumpToOther = false;
    /**
     * Set once the frame listener has handled its first frame; onDestroy unregisters the frame
     * observer only when it is true.
     */
    private boolean isInit = false;
    private CallAction callAction;
    private RongCallSession callSession;
    private Conversation.ConversationType conversationType;
    /**
     * Read only for outgoing calls, defaulting to 0; setCallingData calls acceptInvite for every
     * value except -1.
     */
    private int invite_type;
    /**
     * The per-second call timer; its being non-null also keeps setupTime from starting a second
     * timer.
     */
    private io.reactivex.disposables.Disposable subscription;
    /**
     * Countdown started in setCallingData while waiting for an answer; it finishes the activity on
     * completion and is disposed in onDestroy.
     */
    private io.reactivex.disposables.Disposable waitCallDisposable;
    private Dialog mTxtSendDialog;
    private View goldNotEnoughView;
    private FURenderer mFURenderer;
    /**
     * Result of the beauty library's system error check; zero means the renderer was built and the
     * beauty and camera-flip features use it, any other value leaves mFURenderer null.
     */
    private int faceunityError = 0;
    /**
     * Camera facing tracked locally so the renderer can be told which camera is active after each
     * switch; it starts as front.
     */
    private int cameraId;
    private HeadsetReceiver headsetReceiver;
    /**
     * Gold cost per minute from the presenter data; zero sends the timer down the free-call branch
     * that uses freeTime.
     */
    private int new_price;
    /**
     * Seconds (server minutes times 60) of remaining paid time at or below which the
     * remaining-time banner is shown.
     */
    private int countTime;
    /**
     * Session record rewritten and saved through PrefUtils on every timer tick, so a call cut
     * short still leaves its latest duration and session on disk.
     */
    private VideoChatSession recordBody;
    /**
     * Free-call limit in seconds, compared with the timer tick; only setCallingData sets it, and
     * only the outgoing side hangs up when it is passed.
     */
    private int freeTime;
    protected static final long DELAY_TIME = 1000;
    public static final String CALL_ID = "callId";
    /**
     * Holds the server call id once the first timer tick has filled in the session record.
     */
    public static int CRASH_CALL_ID;
    /**
     * Server-side id of this call from the presenter data, sent with every report; it is distinct
     * from the call engine's own call id.
     */
    private int callId;
    /**
     * When 1, checkPhoneStatePermission selects the 1080x1920 video profile instead of 720x1280.
     */
    private int startSuperQuality = 0;
    private static final String TAG_P = "VideoChatP";
    private static final String TAG = VideoChatSingleActivity.class.getName();
    private RongCallCommon.CallDisconnectedReason disconnectedReason; // 挂断的原因
    /**
     * Binds views, reads the call action from the intent, asks the presenter for call data, and
     * sets up the headset receiver and beauty renderer. An outgoing call also reads the
     * conversation type, invite type and source type from the intent.
     */
    @Override
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_chat_single);
        ButterKnife.bind(this);
        ActivityHelper.setupWindow(this);
        // A restore after the call client has gone leaves no call to show, so the screen closes at
        // once.
        if (savedInstanceState != null && RongCallClient.getInstance() == null) {
            finish();
            return;
        }
        if (RongCallClient.getInstance() != null) {
            Log.i("videoVisible", "音视频引擎是否可用：" + RongCallClient.getInstance().isVoIPEnabled(mContext) + "\t");
            RongCallClient.getInstance().setEnablePrintLog(true);
        }
        // Registers for EventBus events (chat messages and gold purchases); onDestroy unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        LibraryBridge.postEvent(new MessageHolder());
        recordBody = new VideoChatSession();
        Intent intent = getIntent();
        startForCheckPermissions = intent.getBooleanExtra("checkPermissions", false);
        if (!TextUtils.isEmpty(intent.getStringExtra("callAction")))
            callAction = CallAction.valueOf(intent.getStringExtra("callAction"));
        // An incoming call takes its session and inviter from the intent; an outgoing one starts
        // the call request with the presenter. Each presenter request replies through
        // setIncomingData or setCallingData.
        if (callAction.equals(CallAction.ACTION_INCOMING_CALL)) {
            callSession = intent.getParcelableExtra("callSession");
            targetId = callSession.getInviterUserId();
            to_user_id = UserPrefs.parseIntOrZero(targetId);
            getPresenter().loadReceivedInfo(to_user_id);
        } else if (callAction.equals(CallAction.ACTION_OUTGOING_CALL)) {
            // The conversation type name is upper-cased with Locale.US so valueOf matches the enum
            // constant whatever the device locale.
            conversationType = Conversation.ConversationType.valueOf(intent.getStringExtra("conversationType").toUpperCase(Locale.US));
            targetId = intent.getStringExtra("targetId");
            to_user_id = UserPrefs.parseIntOrZero(targetId);
            invite_type = intent.getIntExtra("invite_type", 0);
            from_type = intent.getIntExtra("from_type", 0);
            getPresenter().startCall(to_user_id);
        }
        // Failures in view setup, receiver registration or beauty setup are printed and do not
        // stop the activity.
        try {
            initView(callAction);
            registerHeadsetPlugReceiver();
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            faceunityError = faceunity.fuGetSystemError();
            // With a non-zero error the beauty control is hidden and mFURenderer stays null, which
            // the frame listener and onDestroy rely on.
            if (faceunityError != 0) {
                mFaceunityControlView.setVisibility(View.GONE);
            } else {
                // Builds the renderer with the library's builder options as given and hands it to
                // the beauty control view as its listener.
                mFURenderer = new FURenderer.Builder(mContext)
                        .b(2)
                        .a(false)
                        .b(false)
                        .c(true)
                        .build();
                mFaceunityControlView.setOnFUControlListener(mFURenderer);
                mFaceunityControlView.hideBottomLayoutAnimator();
                mFaceunityControlView.initCheckSkinBeauty();
                mFaceunityControlView.hideEffectRadio();
                mFaceunityControlView.hideLastFilterRadio();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // 权限申请成功
    private void grantedAllPermissions() {
        if (startForCheckPermissions) {
            RongCallClient.getInstance().onPermissionGranted(); // 视频或语音通话已获得权限处理
        }
        startRealCalling();
    }

    /**
     * Appends any Message posted on the bus to the chat list; a custom video chat message that
     * carries a gift image also plays a gift animation dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatTxtEvent(Message message) {
        if (message != null) {
            setChatTxtAdapter(message, "");
            if (message.getObjectName() != null && message.getObjectName().equals("custom_video_chat_message")) {
                if (message.getContent() instanceof CustomizeVideoChatMessage) {
                    CustomizeVideoChatMessage msgContent = ((CustomizeVideoChatMessage)message.getContent());
                    if(!TextUtils.isEmpty(msgContent.getGiftImageUrl())) {
                        GiftAnimDialog dialog = new GiftAnimDialog(mContext,  msgContent.getGiftImageUrl(), msgContent.getGiftName());
                        dialog.show();
                    }
                }
            }
        }
    }

    /**
     * After a gold purchase the balance is reloaded, and setGoldAccount then recomputes the
     * callable time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatCountTimeRefresh(BuyGoldEvent event) {
        if (event.isBuy()) {
            getPresenter().loadGoldAccount();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        startForCheckPermissions = intent.getBooleanExtra("checkPermissions", false);
        if (!TextUtils.isEmpty(intent.getStringExtra("callAction"))) {
            callAction = CallAction.valueOf(intent.getStringExtra("callAction"));
            if (callAction.equals(CallAction.ACTION_INCOMING_CALL)) {
                callSession = intent.getParcelableExtra("callSession");
                targetId = callSession.getInviterUserId();
                to_user_id = UserPrefs.parseIntOrZero(targetId);
                getPresenter().loadReceivedInfo(to_user_id);
            } else if (callAction.equals(CallAction.ACTION_OUTGOING_CALL)) {
                conversationType = Conversation.ConversationType.valueOf(intent.getStringExtra("conversationType").toUpperCase(Locale.US));
                targetId = intent.getStringExtra("targetId");
                to_user_id = UserPrefs.parseIntOrZero(targetId);
                getPresenter().startCall(to_user_id);
            }
            super.onNewIntent(intent);
            checkCameraPermission(mContext, REQUEST_CAMERA);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CAMERA:
                permissionResult(CAMERA_PERMISSION, requestCode, R.string.camera_always_refuse_permission_tip);
                break;
            case 100:
                permissionResult(VIDEO_CHAT_OTHER_PERMISSION, requestCode, R.string.always_refuse_permission_tip);
                break;
            case 200:
                permissionResult(READ_PHONE_STATE, requestCode, R.string.always_refuse_phone_permission_tip);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                // On Flyme the camera step is judged by probing camera availability rather than by
                // the permission check.
                if (SystemUtils.isFlymeOs()) {
                    if (SystemUtils.isCameraAvailable()) {
                        checkPhoneStatePermission();
                    } else {
                        onHangup();
                    }
                } else {
                    boolean isAllGranted = PermissionCheckUtil.checkPermissions(this, CAMERA_PERMISSION);
                    if (isAllGranted) {
                        checkPhoneStatePermission();
                    } else {
                        onHangup();
                    }
                }
                break;
            case 100:
                boolean isAllGranted = PermissionCheckUtil.checkPermissions(this, VIDEO_CHAT_PERMISSION);
                if (isAllGranted) {
                    grantedAllPermissions();
                } else {
                    onHangup();
                }
                break;
            case 200:
                // The phone-state step is re-checked with AndPermission's standard checker rather
                // than PermissionCheckUtil.
                if (new com.yanzhenjie.permission.checker.StandardChecker().hasPermission(this, READ_PHONE_STATE)) {
                    checkMustPermission();
                } else {
                    onHangup();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * An outgoing call shows only the hang-up button relabelled as calling; an incoming call shows
     * answer and hang-up and starts ringing.
     */
    private void initView(CallAction action) {
        if (action.equals(CallAction.ACTION_OUTGOING_CALL)) {
            tvVideoChatAnswer.setVisibility(View.GONE);
            tvVideoChatHangUp.setText(R.string.video_chat_calling);
        } else if (action.equals(CallAction.ACTION_INCOMING_CALL)) {
            tvVideoChatHangUp.setVisibility(View.VISIBLE);
            tvVideoChatAnswer.setVisibility(View.VISIBLE);
            onIncomingCallRinging();
        }
    }


    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        super.onCallOutgoing(callSession, localVideo);
        this.callSession = callSession;
        onOutgoingCallRinging();
        getPresenter().callRequest(callId, to_user_id, new com.google.gson.Gson().toJson(getSessionMap(callSession)));
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        super.onCallDisconnected(callSession, reason);
        this.callSession = callSession;
        isFinishing = true;
        isVideoChatting = false;
        this.disconnectedReason = reason;
        // For an outgoing call, a busy, cancelled, rejected or unanswered peer relabels the
        // hang-up button.
        if (callAction.equals(CallAction.ACTION_OUTGOING_CALL)) {
            switch (reason) {
                case REMOTE_BUSY_LINE:
                case REMOTE_CANCEL:
                case REMOTE_REJECT:
                case REMOTE_NO_RESPONSE:
                    tvVideoChatHangUp.setText(R.string.video_chat_no_time_receive);
                    break;
            }
        }
        // 无应答，占线，拒绝接听
        if (reason == RongCallCommon.CallDisconnectedReason.REMOTE_NO_RESPONSE
                || reason == RongCallCommon.CallDisconnectedReason.REMOTE_BUSY_LINE
                || reason == RongCallCommon.CallDisconnectedReason.REMOTE_REJECT) {
            // No-answer, busy and rejection are reported to the server with the elapsed seconds,
            // normally zero for an unanswered call.
            getPresenter().rejectCall(callId, to_user_id, getTime(), new com.google.gson.Gson().toJson(getSessionMap(callSession)));
        }
        FloatBoxManager.hide();
        // Without a session there is nothing to summarise or settle, so the screen just closes.
        if (callSession == null) {
            dealFinish();
            return;
        }
        // The summary needs the peer's resume; it is skipped only when the peer's sex and this
        // user's type are both 2.
        if (toResume != null && (toResume.getSex() != 2 || UserPrefs.getUserType() != 2)) {
            boolean isLocalHangupFlag = false;
            switch (reason) {
                case REMOTE_HANGUP:
                case HANGUP:
                    isLocalHangupFlag = true;
                    break;
            }
            String inviterUid = callSession.getInviterUserId();
            if (!TextUtils.isEmpty(inviterUid)) {
                CallSummaryMessage msg = new CallSummaryMessage();
                msg.setReason(reason);
                msg.setMediaType(callSession.getMediaType());
                // The summary takes milliseconds: 75 timer seconds become 75000.
                msg.setDuration(getTime() * 1000);
                // A local or remote hang-up, or any end of an incoming call, inserts the summary
                // directly; other endings of an outgoing call go through checkUserOnline, which
                // receives the prepared message.
                if (isLocalHangupFlag || callAction.equals(CallAction.ACTION_INCOMING_CALL)) {
                    // 当前如果是接听
                    Message.ReceivedStatus status = new Message.ReceivedStatus(0);
                    // If this user invited, the summary is stored as a sent outgoing message,
                    // otherwise as an incoming message from the inviter.
                    if (inviterUid.equals(callSession.getSelfUserId())) { // 自己为发起方
                        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE,
                                callSession.getTargetId(), Message.SentStatus.SENT, msg, null);
                    } else
                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE,
                                callSession.getTargetId(), inviterUid, status, msg, null);
                } else {
                    //当前如果是发起
                    getPresenter().checkUserOnline(to_user_id, targetId, msg);
                }
            }
        }

        // A call that ran at least one second is settled with the server, whose reply goes to
        // setChatOverData or getChatOverError, both of which close the screen; otherwise the
        // screen closes at once.
        if (getTime() > 0) {
            getPresenter().settleCall(callId, getTime(), targetId, to_user_id, callAction.getValue(), new com.google.gson.Gson().toJson(getSessionMap(callSession)));
        } else if (getTime() <= 0) {
            dealFinish();
        }
    }


    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        super.onCallConnected(callSession, localVideo);
        this.callSession = callSession;
        mLocalVideo = localVideo;
        mLocalVideo.setTag(callSession.getSelfUserId());
        RongCallClient.getInstance().setEnableLocalAudio(true);
        VideoChatHelper.enabled = false;
        RongCallClient.getInstance().setCaptureType(false); // 本地采集与远端采集
        stopRing();
    }

    @Override
    public void onRemoteUserRinging(String userId) {
        super.onRemoteUserRinging(userId);
    }

    @Override
    public void onRemoteUserInvited(final String userId, final RongCallCommon.CallMediaType mediaType) {
        super.onRemoteUserInvited(userId, mediaType);
    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        super.onRemoteUserLeft(userId, reason);
    }

    @Override
    public void onError(RongCallCommon.CallErrorCode error) {
        super.onError(error);
    }

    @Override
    public void onRemoteUserJoined(final String userId, final RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        super.onRemoteUserJoined(userId, mediaType, userType, remoteVideo);
        LogUtils.log(TAG, "dev_msg:onRemoteUserJoined");
        // The first processed frame calls mFURenderer.onSurfaceCreated() once. isInit then also
        // tells onDestroy to unregister the frame observer.
        RongCallClient.getInstance().registerVideoFrameListener(new IVideoFrameListener() {
            @Override
            public CallVideoFrame processVideoFrame(CallVideoFrame videoFrame) {
                if (mFURenderer == null) {
                    isInit = true;
                    return videoFrame;
                }
                if (!isInit) {
                    mFURenderer.onSurfaceCreated();
                    isInit = true;
                }
                // Texture frames are drawn through the renderer into a new texture, and a returned
                // id of 0 keeps the original. Byte frames pass their buffer as both input and
                // output and are replaced only by a non-empty result.
                if (videoFrame.getCurrentCaptureDataType()) {
                    int oesTextureId = videoFrame.getOesTextureId();
                    int fuTextureId = mFURenderer.onDrawFrame(oesTextureId, videoFrame.getWidth(), videoFrame.getHeight());
                    if (fuTextureId != 0) {
                        videoFrame.setOesTextureId(fuTextureId);
                    }
                } else {
                    byte[] readBuffer = videoFrame.getData();
                    byte[] modifyBuffer = mFURenderer.onDrawFrame(readBuffer, videoFrame.getWidth(), videoFrame.getHeight(), readBuffer, videoFrame.getWidth(), videoFrame.getHeight());
                    if (modifyBuffer != null && modifyBuffer.length > 0) {
                        videoFrame.setData(modifyBuffer);
                    }
                }
                return videoFrame;
            }
        });

        // Switches audio to in-communication mode and sets the voice-call stream to volume index 8
        // with no flags, so no volume UI appears.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 8, 0);
        }
        // For video the speaker follows the headset state, the incoming-call panel is hidden and
        // the remote surface fills the large frame.
        if (mediaType.equals(RongCallCommon.CallMediaType.VIDEO)) {
            setEnableSpeakerphone();// 设置扬声器播放
            rlIncoming.setVisibility(View.GONE);
            remoteVideo.setTag(userId);
            flVideoLargePreview.addView(remoteVideo);
            flVideoLargePreview.setVisibility(View.VISIBLE);
            if (mLocalVideo != null) {
                // Both surfaces overlap, so the local one is raised above the remote one to stay
                // visible in the small frame.
                mLocalVideo.setZOrderMediaOverlay(true);
                mLocalVideo.setZOrderOnTop(true);
                // The child-count check keeps the local surface from being added twice if a remote
                // user joins again.
                if (flVideoSmallPreview.getChildCount() == 0) {
                    flVideoSmallPreview.addView(mLocalVideo);
                }
                flVideoSmallPreview.setVisibility(View.VISIBLE);
                rlVidoSmallPreview.setVisibility(View.VISIBLE);
            }
            // Shows the peer's info bar and starts the call timer.
            dealChatMainView();
            flVideoSmallPreview.setOnTouchListener(new DragTouchListener(mContext));
            // Tapping the small preview swaps the two surfaces between frames and flips their
            // z-order so the one now in the small frame draws on top; an empty frame makes the
            // swap throw, which is printed and ignored.
            flVideoSmallPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        SurfaceView smallVideo = (SurfaceView) flVideoSmallPreview.getChildAt(0);
                        SurfaceView largeVideo = (SurfaceView) flVideoLargePreview.getChildAt(0);
                        flVideoLargePreview.removeAllViews();
                        flVideoSmallPreview.removeAllViews();
                        smallVideo.setZOrderOnTop(false);
                        smallVideo.setZOrderMediaOverlay(false);
                        flVideoLargePreview.addView(smallVideo);
                        largeVideo.setZOrderOnTop(true);
                        largeVideo.setZOrderMediaOverlay(true);
                        flVideoSmallPreview.addView(largeVideo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            isVideoChatting = true;
        }
    }

    @Override
    public void onDestroy() {
        stopRing();
        super.onDestroy();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (waitCallDisposable != null && !waitCallDisposable.isDisposed()) {
            waitCallDisposable.dispose();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (headsetReceiver != null)
            unregisterReceiver(headsetReceiver);
        if (isInit)
            RongCallClient.getInstance().unregisterVideoFrameObserver();
    }

    /**
     * Starts the timer through setupTime before binding the peer's head, name and sex into the
     * in-call info bar and showing it.
     */
    private void dealChatMainView() {
        setupTime(tvVideoChatTime);
        VideoChatHelper.bindVideoChatItem(mContext, toResume, ivVideoChatMainHead, tvVideoChatMainUsername, tvVideoChatMainSex);
        flVideoMainInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public CallPresenter createPresenter() {
        return new CallPresenter();
    }

    @Override
    public VideoChatView createView() {
        return this;
    }

    @OnClick({R.id.tv_video_chat_main_edit_tip, R.id.tv_video_chat_main_edit_close, R.id.iv_video_chat_main_input,
            R.id.tv_video_chat_answer, R.id.tv_video_chat_hang_up, R.id.iv_video_chat_main_head, R.id.iv_video_chat_main_close,
            R.id.iv_video_chat_main_rotate, R.id.ll_video_chat_main_beauty,R.id.iv_video_chat_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_video_chat_main_edit_tip: // 信息发送
                chatTxtClick();
                break;
            case R.id.tv_video_chat_main_edit_close:
                changeInputVisible(false);
                break;
            case R.id.iv_video_chat_main_input:
                changeInputVisible(true);
                break;
            case R.id.tv_video_chat_answer: // 视频接听
                // Answering first tells the server; without a network the call is hung up and an
                // error toast shown.
                if (SystemUtils.isNetworkAvailable(mContext)) {
                    getPresenter().receiveCall(callId, to_user_id, new com.google.gson.Gson().toJson(getSessionMap(RongCallClient.getInstance().getCallSession())));
                } else {
                    onHangup();
                    toast(R.string.network_error);
                }
                break;
            case R.id.tv_video_chat_hang_up:
                // Declining an incoming call asks for confirmation and counts cancellations. With
                // a stored count of 3 a tip leads to the answer-settings screen, the call hangs up
                // only when that tip is confirmed, and the count resets; otherwise it hangs up and
                // the count goes up. Counts 0, 1 and 2 hang up at once, and the fourth decline in
                // a row shows the tip.
                if (callAction.equals(CallAction.ACTION_INCOMING_CALL)) {
                    CommonDialogs.showConfirm(mContext, mContext.getString(R.string.video_chat_incoming_cancel_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int cancelTime = PrefUtils.getVideoChatCancelTime(mContext);
                            if(cancelTime == 3) {
                                CommonDialogs.showSingleButton(mContext,  mContext.getString(R.string.video_chat_incoming_cancel_setting_tip),
                                        mContext.getString(R.string.ok_know),
                                        new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Navigator.startVideoAnswerSwitchActivity(mContext);
                                        onHangup();
                                    }
                                });
                                PrefUtils.resetVideoChatCancelTime(mContext);
                            } else {
                                onHangup();
                                PrefUtils.incrementVideoChatCancelTime(mContext);
                            }
                            // The rejection is reported after the hang-up call; if the session is
                            // already gone, getSessionMap yields an empty map and the JSON is {}.
                            getPresenter().rejectCall(callId, to_user_id, getTime(), new com.google.gson.Gson().toJson(getSessionMap(RongCallClient.getInstance().getCallSession())));
                        }
                    });
                } else {
                    // Cancelling an outgoing call reports the rejection first, while the session
                    // still exists, and then hangs up and finishes.
                    CommonDialogs.showConfirm(mContext, mContext.getString(R.string.video_chat_calling_cancel_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getPresenter().rejectCall(callId, to_user_id, getTime(), new com.google.gson.Gson().toJson(getSessionMap(RongCallClient.getInstance().getCallSession())));
                            onHangup();
                        }
                    });
                }
                break;
            case R.id.iv_video_chat_main_head: // 查看详资料
                // Marks the jump so leaving for the profile screen does not pop up the floating
                // window.
                setJumpToOther(true);
                Navigator.startInfoDetailUpdateActivity(mContext, to_user_id);
                break;
            case R.id.iv_video_chat_main_close: // 通话挂断
                // Only hangs up after confirmation; onCallDisconnected then does the settlement,
                // summary and closing.
                CommonDialogs.showConfirm(mContext, mContext.getString(R.string.video_chat_calling_cancel_tip), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RongCallSession callSession = RongCallClient.getInstance().getCallSession();
                        if (callSession != null) {
                            RongCallClient.getInstance().hangUpCall(callSession.getCallId());
                            stopRing();
                        }
                    }
                });

                break;

            case R.id.iv_video_chat_main_rotate:
                // The engine switches cameras; when the renderer exists its tracked facing is
                // flipped and passed to it so frames are processed for the new camera.
                RongCallClient.getInstance().switchCamera();
                if (faceunityError == 0) {
                    cameraId = (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) ?
                            Camera.CameraInfo.CAMERA_FACING_BACK :
                            Camera.CameraInfo.CAMERA_FACING_FRONT;
                    mFURenderer.onCameraChange(cameraId, 0);
                }
                break;
            case R.id.ll_video_chat_main_beauty:
                if (faceunityError == 0) {
                    mFaceunityControlView.setVisibility(
                            mFaceunityControlView.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
                } else {
                    toast(R.string.beauty_fail_tip);
                }
                break;
            case R.id.iv_video_chat_gift:
                // A payer's gift budget reserves the cost of the minute in progress: within 60
                // seconds one minute's price, after that (time / 60 + 1) * price, so 130 seconds
                // at 50 gold per minute reserves (2 + 1) * 50 = 150.
                int needGold = 0;
                if(isPayer) {
                    if(getTime() <= 60) {
                        needGold = new_price;
                    } else {
                        needGold = (int) ((getTime() / 60 + 1) * new_price);
                    }
                }
                giftDialog = new GiftDialog(mContext, targetId, "", 2, needGold, new GiftDialog.OnGiftSentListener() {
                    @Override
                    public void onGiftSent(GiftDialogResult.ObjBean.GiftsBean gift) {
                        // Creates the chat list on first use with a bottom-stacked layout, as
                        // setChatTxtAdapter does.
                        if(txtAdapter == null) {
                            txtAdapter  = new VideoChatMainTxtAdapter(mContext);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                            layoutManager.setStackFromEnd(true);
                            rvVideoChatMainContent.setLayoutManager(layoutManager);
                            rvVideoChatMainContent.setAdapter(txtAdapter);
                        }
                        txtAdapter.addMessage(new CustomizeVideoChatMessage(UserPrefs.getUid(), String.format(mContext.getString(R.string.gift_send_wenan), gift.getName()), 1));

                        if (txtAdapter.getItemCount() > 0) {
                            rvVideoChatMainContent.smoothScrollToPosition(txtAdapter.getItemCount() - 1);
                        }
                        // After a gift the callable time is recomputed from the gold the gift
                        // dialog has left.
                        setCanCallTime(giftDialog.getGold(), new_price);
                    }
                });
                giftDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHangup() {
        RongCallSession callSession = RongCallClient.getInstance().getCallSession();
        if (callSession != null) {
            RongCallClient.getInstance().hangUpCall(callSession.getCallId());
            stopRing();
        }
        finish();
    }


    @Override
    public void setGoldAccount(int price) {
        setCanCallTime(price, new_price);
        setGiftDialogGold(time);
    }

    @Override
    public void setAnswerBtnEnable(boolean isEnable) {
        tvVideoChatAnswer.setEnabled(isEnable);
    }

    @Override
    public void onInit() {
        checkCameraPermission(mContext, REQUEST_CAMERA);
    }

    /**
     * Converts gold into whole callable minutes, in seconds: 250 gold at 100 per minute gives 250
     * / 100 = 2, so 120. A zero price leaves the previous value.
     */
    private void setCanCallTime(int gold, int new_price) {
        if (new_price != 0)
            canCallTime = (gold / new_price) * 60;
    }

    /**
     * Takes one minute's price off the gift dialog's gold at each whole minute for a payer;
     * setupTime calls it with 0, so the first minute is taken when the timer starts, then at ticks
     * 60, 120 and so on.
     */
    private void setGiftDialogGold(long time) {
        if(giftDialog != null) {
            if(new_price > 0 && isPayer && time % 60 == 0) {
                giftDialog.setGold(giftDialog.getGold() - new_price);
            }
        }
    }

    @Override
    public void onReceive() {
        RongCallSession callSession1 = RongCallClient.getInstance().getCallSession();
        if (callSession1 != null && !isFinishing)
            RongCallClient.getInstance().acceptCall(callSession1.getCallId());
        else
            finish();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void setCallingData(VideoChatInfoResult.VideoChatInfo dataBean) {
        if (-1 != invite_type)
            getPresenter().acceptInvite(dataBean.getId(), to_user_id, invite_type);
        toResume = dataBean.getResume();
        VideoChatHelper.bindVideoChatItem(mContext, dataBean.getResume(), ivVideoToUserHead, tvVideoChatToUsername, tvVideoChatSex);
        warnList = dataBean.getWarnMsg();
        if (!TextUtils.isEmpty(dataBean.getLiveContent())) {
            tvVideoChatSlogan.setText(dataBean.getLiveContent());
        } else {
            tvVideoChatSlogan.setVisibility(View.GONE);
        }
        freeTime = dataBean.getFreeTime();
        callId = dataBean.getId();
        isPayer = dataBean.isPayer();
        new_price = dataBean.getNewPrice();
        setCanCallTime(dataBean.getGoldAccount(), new_price);
        countTime = dataBean.getCountTime() * 60;
        // The per-minute price text appears only when the peer's sex equals this user's type; a
        // gold-bean price, when present, then replaces it.
        if (new_price > 0 && toResume.getSex() == UserPrefs.getUserType()) {
            tvVideoPriceTip.setText(new_price + "金币/分钟");
        }
        if(!TextUtils.isEmpty(dataBean.getGoldBeanPrice())) {
            if(toResume.getSex() != UserPrefs.getUserType()) {
                tvVideoPriceTip.setText("收益" + dataBean.getGoldBeanPrice());
            } else {
                tvVideoPriceTip.setText(dataBean.getGoldBeanPrice());
            }
        }
        // While waiting, the ring plays and a countdown over the wait time runs. When an emitted
        // value differs from the wait time by exactly 2 the button is relabelled, errors are
        // ignored, and completion finishes the activity.
        if(dataBean.getVideoSetting() == 0 ) {
            onOutgoingCallRinging();
            waitCallDisposable = TimeFormatUtils.startCountdownOnMain(dataBean.getWaitTime(), new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    onWaitTick((Long)o);
                }

                public void onWaitTick(Long countDown) throws Exception {
                    if(Math.abs(countDown- dataBean.getWaitTime()) == 2) {
                        tvVideoChatHangUp.setText(R.string.video_chat_no_time_receive);
                    }
                }
            }, new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    onWaitError((Throwable)o);
                }

                public void onWaitError(Throwable throwable) throws Exception {

                }
            }, new io.reactivex.functions.Action() {
                @Override
                public void run() throws Exception {
                    finish();
                }
            });

        }
        startSuperQuality = dataBean.getSuperDefinition();
    }

    /**
     * Starts a single-peer video call with the target only for an outgoing call; an engine
     * exception is printed and no call starts.
     */
    private void startRealCalling() {
        if (callAction.equals(CallAction.ACTION_OUTGOING_CALL)) {
            List<String> userIds = new ArrayList<>();
            userIds.add(targetId);
            try {
                RongCallClient.getInstance().startCall(conversationType, targetId, userIds, null, RongCallCommon.CallMediaType.VIDEO, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setIncomingData(IncomingCallBean.IncomingCallData dataBean) {
        toResume = dataBean.getResume();

        VideoChatHelper.bindVideoChatItem(mContext, dataBean.getResume(), ivVideoToUserHead, tvVideoChatToUsername, tvVideoChatSex);
        if (!TextUtils.isEmpty(dataBean.getLiveContent())) {
            tvVideoChatSlogan.setText(dataBean.getLiveContent());
        } else {
            tvVideoChatSlogan.setVisibility(View.GONE);
        }
        isPayer = dataBean.isPayer();
        new_price = dataBean.getNewPrice();
        setCanCallTime(dataBean.getGoldAccout(), new_price);
        countTime = dataBean.getCountTime() * 60;
        warnList = dataBean.getWarnMsg();
        callId = dataBean.getId();
        // A peer of another sex sees an earnings prompt with the gold-bean price highlighted,
        // otherwise the plain gold-bean price.
        if(!TextUtils.isEmpty(dataBean.getGoldBeanPrice())) {
            if(toResume.getSex() != UserPrefs.getUserType()) {
                SpanTextBuilder.create().append("立即接听可获收益").appendColor(dataBean.getGoldBeanPrice(), mContext.getResources().getColor(R.color.c_ffd900))
                        .append("\n金豆转换成零钱可提现").into(tvVideoPriceTip);
            } else {
                tvVideoPriceTip.setText(dataBean.getGoldBeanPrice());
            }
        }
        // This runs after the gold-bean text, so a positive price replaces whatever that branch
        // wrote.
        if (new_price > 0)
            tvVideoPriceTip.setText(new_price + "金币/分钟");
        startSuperQuality = dataBean.getSuperDefinition();
    }

    @Override
    public void setChatOverData(ChatOverBean.ChatOverData dataBean) {
        dataBean.setResume(toResume); // 挂断后上报页面信息
        dataBean.setType(callAction.getValue());
        dataBean.setPayer(isPayer);
        dataBean.setCallId(callId);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(dataBean);
        Navigator.startVideoChatOverActivity(mContext);
        getChatOverError();
    }

    @Override
    public void getChatOverError() {
        dealFinish();
    }

    /**
     * A call that ended with a network error while the engine still has a session leaves a flag in
     * shared preferences before the screen closes.
     */
    private void dealFinish() {
        // 网络断开异常保存
        if(disconnectedReason != null && disconnectedReason == RongCallCommon.CallDisconnectedReason.NETWORK_ERROR
                && RongCallClient.getInstance().getCallSession() != null && mContext != null) {
            SharedPrefUtils.putBoolean(mContext, "video_chat_net_error_finish", true);
        }
        finish();
    }

    /**
     * Starts the call timer once, since later calls see a non-null subscription. It first reports
     * the accepted connection for an incoming call, prompts for the overlay permission if missing,
     * and takes the first minute's gift gold.
     */
    private void setupTime(final TextView timeView) {
        if (subscription == null) {
            if (callAction.equals(CallAction.ACTION_INCOMING_CALL)) {
                getPresenter().acceptConnect(callId, to_user_id, new com.google.gson.Gson().toJson(getSessionMap(RongCallClient.getInstance().getCallSession())));
            }
            // 提醒打开悬浮窗权限
            if (!NotificationUtils.isFloatWindowAllowed(mContext)) {
                DialogFactory.showHtmlOk(mContext, mContext.getString(R.string.video_chat_xuanfu_permission), R.string.ok_go_setting, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On Android 6.0 and later the system overlay-permission screen for this
                        // package opens; older versions get the app settings screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + mContext.getPackageName()));
                            mContext.startActivity(intent);
                        } else {
                            Navigator.openAppSettings(mContext);
                        }
                    }
                });
            }
            setGiftDialogGold(0);
            subscription = Observable.interval(1L, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new io.reactivex.functions.Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            // Runs on an IO thread: counts the second and updates the record. A
                            // zero videoChatId means its identity fields are not yet filled, so
                            // the first tick sets inviter, ids and the engine call id.
                            time++;
                            recordBody.setDuration(time);
                            if (recordBody.getVideoChatId() == 0) {
                                recordBody.setInviter(callAction.equals(CallAction.ACTION_OUTGOING_CALL));
                                recordBody.setVideoChatId(callId);
                                recordBody.setToUserId(to_user_id);
                                recordBody.setRong_call_id(callSession.getCallId());
                                CRASH_CALL_ID = callId;
                            }
                            // The session JSON is refreshed on every tick while the engine has a
                            // session, so the saved record carries its latest state.
                            if (RongCallClient.getInstance().getCallSession() != null) {
                                try {
                                    recordBody.setSession(new com.google.gson.Gson().toJson(getSessionMap(RongCallClient.getInstance().getCallSession())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            PrefUtils.saveVideoChatRecord(mContext, recordBody);
                            return time;
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                           updateTimeText(aLong);
                        }

                        public void updateTimeText(Long tick) throws Exception {
                            // Formats elapsed seconds: 3725 becomes 1:02:05, while 125 becomes
                            // 02:05 with no hour part.
                            if(tick >= 3600) {
                                timeView.setText(String.format("%d:%02d:%02d", tick / 3600, tick % 3600 / 60, tick % 60));
                            } else {
                                timeView.setText(String.format("%02d:%02d", tick % 3600 / 60, tick % 60));
                            }
                            // Each warning from the call data is shown in the chat list on the
                            // exact second it names.
                            for (VideoChatInfoResult.VideoChatInfo.WarnMessage warn : warnList) {
                                if (tick == warn.getTime()) {
                                    setChatTxtAdapter(null, warn.getMsg());
                                }
                            }

                            if(new_price > 0) {
                                if(isPayer) {
                                    setGiftDialogGold(tick);
                                    // Remaining paid time is canCallTime minus the tick. With 600
                                    // and a countTime of 180 the banner appears from tick 420, and
                                    // at tick 600 the remainder of 0 makes setRemainCountTime hang
                                    // up.
                                    if(canCallTime - tick <= countTime) {
                                        setRemainCountTime((int)(canCallTime - tick));
                                    } else {
                                        if(goldNotEnoughView != null)
                                            goldNotEnoughView.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // 免费视频通话只允许发起方限制通话时间
                                // It only hangs up, as the close button does: the settlement, the summary and finishing follow from onCallDisconnected.
                                if ((tick > freeTime) && callAction.equals(CallAction.ACTION_OUTGOING_CALL) && RongCallClient.getInstance().getCallSession() != null) {
                                    RongCallClient.getInstance().hangUpCall(RongCallClient.getInstance().getCallSession().getCallId());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Reads the volatile elapsed-seconds counter.
     */
    private long getTime() {
        return this.time;
    }

    /**
     * Inflates the remaining-time banner into the content frame on first use and shows it. A
     * remainder of zero or less hangs up a payer with a toast; a positive one displays the time,
     * converted to milliseconds for formatting.
     */
    private void setRemainCountTime(int time) {
        if(goldNotEnoughView == null) {
            goldNotEnoughView = LayoutInflater.from(mContext).inflate(R.layout.layout_gold_not_enough, flVideoMainContent, false);
            tvPayTime = (TextView) goldNotEnoughView.findViewById(R.id.tv_surplus_time);
            TvToPay = (DrawableCenterTextView) goldNotEnoughView.findViewById(R.id.tv_to_pay);
            flVideoMainContent.addView(goldNotEnoughView);
        }
        // The buy-gold listener is set again on each call, replacing the previous one.
        TvToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.startBuyGoldActivityFrom(mContext, 2);
            }
        });
        if (time <= 0) {
            if(isPayer) {
                toast(getString(R.string.video_gold_not_enough));
                RongCallSession callSession = RongCallClient.getInstance().getCallSession();
                if (callSession != null) {
                    RongCallClient.getInstance().hangUpCall(callSession.getCallId());
                    stopRing();
                }
            }
        } else {
            SpanTextBuilder.create().append(mContext.getString(R.string.video_chat_save_time)).appendColor(TimeFormatUtils.formatHms(time * 1000), mContext.getResources().getColor(R.color.red)).into(tvPayTime);
        }
        goldNotEnoughView.setVisibility(View.VISIBLE);
    }

    /**
     * Opening shows the close and tip controls and the message list and hides the input icon;
     * closing reverses this, and the list becomes GONE.
     */
    private void changeInputVisible(boolean isOpen) {
        if (isOpen) {
            ivVideoChatMainInput.setVisibility(View.GONE);
            tvVideoChatMainEditClose.setVisibility(View.VISIBLE);
            tvVideoChatMainEditTip.setVisibility(View.VISIBLE);
            rvVideoChatMainContent.setVisibility(View.VISIBLE);
        } else {
            ivVideoChatMainInput.setVisibility(View.VISIBLE);
            tvVideoChatMainEditClose.setVisibility(View.INVISIBLE);
            tvVideoChatMainEditTip.setVisibility(View.INVISIBLE);
            rvVideoChatMainContent.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the text input dialog; the clicked view's tag carries the typed text, which is sent as
     * a custom video chat message to the peer. On success it is appended and the dialog closed;
     * empty text gives a toast.
     */
    private void chatTxtClick() {
        mTxtSendDialog = CommonDialogs.showCommentInputDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null) {
                    String txtSend = (String) view.getTag();
                    if (!TextUtils.isEmpty(txtSend)) {
                        RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                                CustomizeVideoChatMessage.obtain(UserPrefs.getUid(), txtSend)),
                                null, null, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {
                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        setChatTxtAdapter(message, "");
                                        mTxtSendDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        toast(R.string.send_error);
                                    }
                                });
                    } else {
                        toast(R.string.empty_tip);
                    }
                }
            }
        }, getString(R.string.video_chat_edit_tip), true, false);
        // The bottom buttons are hidden while the dialog is shown and restored when it is
        // dismissed.
        llBottomButton.setVisibility(View.GONE);
        mTxtSendDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                llBottomButton.setVisibility(View.VISIBLE);
            }
        });
        mTxtSendDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                llBottomButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds either a custom video chat message or, when there is no such message, the plain text,
     * as timer warnings do. A non-custom message with empty text adds nothing. When the list has
     * items the panel is opened and scrolled to the newest.
     */
    private void setChatTxtAdapter(Message msg, String txt) {
        if (msg != null || !TextUtils.isEmpty(txt)) {
            if(txtAdapter == null) {
                txtAdapter  = new VideoChatMainTxtAdapter(mContext);
                 LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setStackFromEnd(true);
                rvVideoChatMainContent.setLayoutManager(layoutManager);
                rvVideoChatMainContent.setAdapter(txtAdapter);
            }
            if(msg != null && msg.getObjectName() != null && msg.getObjectName().equals("custom_video_chat_message")) {
                if (msg.getContent() instanceof CustomizeVideoChatMessage) {
                    txtAdapter.addMessage(((CustomizeVideoChatMessage) msg.getContent()));
                }
            } else {
                if (!TextUtils.isEmpty(txt)) {
                    txtAdapter.addMessage(new CustomizeVideoChatMessage(txt));
                }
            }

            if (txtAdapter.getItemCount() > 0) {
                changeInputVisible(true);
                rvVideoChatMainContent.smoothScrollToPosition(txtAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isVideoChatting && !SystemUtils.isScreenLocked(mContext) && !isJumpToOther()) {
            Bundle args = new Bundle();
            String action = onSaveFloatBoxState(args);
            if (NotificationUtils.isFloatWindowAllowed(mContext) && action != null) {
                args.putString("action", action);
                FloatBoxManager.show(getApplicationContext(), args);
            }
        }
    }

    /**
     * Refreshes the stored session from the engine; with no session it returns null so no floating
     * window is shown. Otherwise it stores the media type and returns the intent's action, which
     * may itself be null.
     */
    public String onSaveFloatBoxState(Bundle outState) {
        callSession = RongCallClient.getInstance().getCallSession();
        if (callSession == null) {
            return null;
        } else {
            outState.putInt("mediaType", callSession.getMediaType().getValue());
            return getIntent().getAction();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setJumpToOther(false);
        FloatBoxManager.hide();
    }

    /**
     * First step of the chain. On Flyme an unavailable camera offers the settings screen or a
     * hang-up. Otherwise, if the whole video chat group is granted the chain ends at once; if not,
     * an explanation dialog moves on to the phone-state step, or hangs up on cancel.
     */
    private void checkCameraPermission(Context context, int requestCode) {
        if(SystemUtils.isFlymeOs()) {
            if(!SystemUtils.isCameraAvailable()) {
                DialogFactory.showOkCancelTwoListeners(context,
                        R.string.camera_always_refuse_permission_tip, R.string.ok_go_setting, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new com.yanzhenjie.permission.setting.PermissionSetting(new PermissionContext(context)).execute(requestCode);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onHangup();
                            }
                        });
            } else {
                boolean b = PermissionCheckUtil.checkPermissions(context, PermissionGroups.VIDEO_CHAT);
                if (b) {
                    grantedAllPermissions();
                } else {
                    DialogFactory.showOkCancelWithListeners(context, R.string.video_chat_permission_tip, getString(R.string.video_chat_permission_explain), R.string.ok, R.string.cancel, new View.OnClickListener() {
                        public void onClick(View v) {
                            checkPhoneStatePermission();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onHangup();
                        }
                    }, false);
                }
            }
        } else {
            boolean b = PermissionCheckUtil.checkPermissions(context, PermissionGroups.VIDEO_CHAT);
            if (b) {
                grantedAllPermissions();
            } else {
                // Off Flyme, confirming checks the camera: if granted the chain goes on to phone
                // state, otherwise the camera permission is requested with the given code and
                // answered in onRequestPermissionsResult.
                DialogFactory.showOkCancelWithListeners(context, R.string.video_chat_permission_tip, getString(R.string.video_chat_permission_explain), R.string.ok, R.string.cancel, new View.OnClickListener() {
                    public void onClick(View v) {
                        boolean b = PermissionCheckUtil.checkPermissions(context, CAMERA_PERMISSION);
                        if (b) {
                            checkPhoneStatePermission();
                        } else {
                            PermissionCheckUtil.requestPermissions((Activity) context, CAMERA_PERMISSION, requestCode);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHangup();
                    }
                }, false);
            }
        }
    }

    /**
     * Last check before the call starts; a missing permission is requested with code 100.
     */
    private void checkMustPermission() {
        boolean isAllGranted = PermissionCheckUtil.checkPermissions(this, VIDEO_CHAT_OTHER_PERMISSION);
        if (isAllGranted) {
            grantedAllPermissions();
        } else {
            PermissionCheckUtil.requestPermissions(this, VIDEO_CHAT_OTHER_PERMISSION, 100);
        }
    }

    /**
     * Chooses the video profile before any call starts: 1080x1920 when super quality is 1, else
     * 720x1280. It then checks phone state, requesting it with code 200 if missing.
     */
    private void checkPhoneStatePermission() {
        if (startSuperQuality == 1) {
            RongCallClient.getInstance().setVideoProfile(RongCallCommon.CallVideoProfile.VD_1080x1920_24f);
        } else {
            RongCallClient.getInstance().setVideoProfile(RongCallCommon.CallVideoProfile.VD_720x1280_24f);
        }
        ivVideoChatMainBeauty.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.beauty_selected));
        boolean b = PermissionCheckUtil.checkPermissions(this, READ_PHONE_STATE);
        if (b) {
            checkMustPermission();
        } else {
            PermissionCheckUtil.requestPermissions(this, READ_PHONE_STATE, 200);
        }
    }

    /**
     * Moves the chain on when all requested permissions are granted. A permanently denied
     * permission offers the settings screen under the same request code, whose return reaches
     * onActivityResult; any other refusal hangs up.
     */
    private void permissionResult(String[] needPermission, final int requestCode, int lackPermissionInfo) {
        boolean isAllGranted = PermissionCheckUtil.checkPermissions(this, needPermission);
        if (isAllGranted) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    checkPhoneStatePermission();
                    break;
                case 100:
                    grantedAllPermissions();
                    break;
                case 200:
                    checkMustPermission();
                    break;
            }
        } else {
            if (AndPermission.hasAlwaysDeniedPermission(this, needPermission)) {
                LogUtils.log("yueLog", "永久禁止");
                DialogFactory.showOkCancelTwoListeners(mContext,
                        lackPermissionInfo, R.string.ok_go_setting, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new com.yanzhenjie.permission.setting.PermissionSetting(new PermissionContext(mContext)).execute(requestCode);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onHangup();
                            }
                        });
            } else {
                onHangup();
            }

        }
    }

    /**
     * Collects the engine session's fields into a map for Gson; a null session gives an empty map,
     * so the reports then carry {}.
     */
    private HashMap<String, Object> getSessionMap(RongCallSession callSession) {
        HashMap<String, Object> sessionMap = new HashMap<>();
        if (callSession != null) {
            sessionMap.put("activeTime", callSession.getActiveTime());
            sessionMap.put("callerUserId", callSession.getCallerUserId());
            sessionMap.put("callId", callSession.getCallId());
            sessionMap.put("conversationType", callSession.getConversationType());
            sessionMap.put("endTime", callSession.getEndTime());
            sessionMap.put("engineType", callSession.getEngineType());
            sessionMap.put("extra", callSession.getExtra());
            sessionMap.put("inviterUserId", callSession.getInviterUserId());
            sessionMap.put("mediaType", callSession.getMediaType());
            sessionMap.put("selfUserId", callSession.getSelfUserId());
            sessionMap.put("startTime", callSession.getStartTime());
            sessionMap.put("targetId", callSession.getTargetId());
        }
        return sessionMap;
    }

    /**
     * Re-evaluates the speakerphone on each headset plug broadcast that carries a state extra.
     */
    public class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state")) {
                setEnableSpeakerphone();
            }
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. The headset plug broadcast is sticky,
     * so the last plug state may be delivered as soon as the receiver is registered.
     */
    private void registerHeadsetPlugReceiver() {
        headsetReceiver = new HeadsetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, filter);
    }

    /**
     * 根据音附件是否在通话情况下插入动态设置扬声器播放音频
     */
    private void setEnableSpeakerphone() {
        AudioManager audioManager = ((AudioManager) mContext.getSystemService(AUDIO_SERVICE));
        // 为true时有插入耳机,不应开启扬声器播放,否则相反
        if (audioManager.isWiredHeadsetOn())
            RongCallClient.getInstance().setEnableSpeakerphone(false);
        else
            RongCallClient.getInstance().setEnableSpeakerphone(true);
    }

    public boolean isJumpToOther() {
        return isJumpToOther;
    }

    public void setJumpToOther(boolean jumpToOther) {
        isJumpToOther = jumpToOther;
    }
}
