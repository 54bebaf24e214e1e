// Stand-in for RongCloud CallLib's RongCallClient (the SDK is not served by any registry). There is
// no media engine: calls only go through their states so that the app's call screen can run.
package io.rong.calllib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.rong.imkit.RongContext;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.UUID;

/**
 * One call at a time. A placed call is reported as outgoing at once, ringing after 1 s and
 * connected (with the remote user joined) after 3 s. An incoming call is raised with
 * raiseIncomingCall() and connects when accepted. Hanging up ends the call with HANGUP once
 * connected, else CANCEL (placed) or REJECT (incoming). Listeners are called on the main Looper;
 * the video views are empty SurfaceViews.
 */
public class RongCallClient {
    private static final long RING_DELAY_MS = 1000;
    private static final long CONNECT_DELAY_MS = 3000;
    private static final RongCallClient INSTANCE = new RongCallClient();
    private static IRongReceivedCallListener receivedCallListener;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Object pending = new Object();
    private IRongCallListener listener;
    private IVideoFrameListener frameListener;
    private RongCallSession session;
    private boolean incoming;
    private SurfaceView localVideo;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
        receivedCallListener = listener;
    }

    public boolean isVoIPEnabled(Context context) {
        return true;
    }

    public void setEnablePrintLog(boolean enable) {
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        this.listener = listener;
    }

    public void onPermissionGranted() {
    }

    public RongCallSession getCallSession() {
        return session;
    }

    /** Places a call to targetId; returns its call id. A call still in progress is dropped first. */
    public String startCall(Conversation.ConversationType conversationType, final String targetId, List<String> userIds,
                            List<String> observerUserIds, RongCallCommon.CallMediaType mediaType, String extra) {
        main.removeCallbacksAndMessages(pending);
        final RongCallSession s = newSession(conversationType, targetId, mediaType, extra);
        String self = RongIMClient.getInstance().getCurrentUserId();
        s.setSelfUserId(self);
        s.setInviterUserId(self);
        s.setCallerUserId(self);
        session = s;
        incoming = false;
        localVideo = newSurface();
        final SurfaceView local = localVideo;
        later(0, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onCallOutgoing(s, local);
            }
        });
        later(RING_DELAY_MS, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRemoteUserRinging(targetId);
            }
        });
        later(CONNECT_DELAY_MS, new Runnable() {
            @Override
            public void run() {
                connect(s, targetId);
            }
        });
        return s.getCallId();
    }

    /**
     * Stand-in entry for a call coming in from callerUserId: makes it the current call and tells
     * the IRongReceivedCallListener, which shows the app's call screen for it.
     */
    public RongCallSession raiseIncomingCall(String callerUserId, RongCallCommon.CallMediaType mediaType, String extra) {
        main.removeCallbacksAndMessages(pending);
        final RongCallSession s = newSession(Conversation.ConversationType.PRIVATE, callerUserId, mediaType, extra);
        s.setSelfUserId(RongIMClient.getInstance().getCurrentUserId());
        s.setInviterUserId(callerUserId);
        s.setCallerUserId(callerUserId);
        session = s;
        incoming = true;
        localVideo = null;
        later(0, new Runnable() {
            @Override
            public void run() {
                if (receivedCallListener != null) receivedCallListener.onReceivedCall(s);
            }
        });
        return s;
    }

    public void acceptCall(String callId) {
        final RongCallSession s = session;
        if (s == null || !incoming || !s.getCallId().equals(callId) || s.getActiveTime() > 0) return;
        later(0, new Runnable() {
            @Override
            public void run() {
                connect(s, s.getInviterUserId());
            }
        });
    }

    public void hangUpCall(String callId) {
        final RongCallSession s = session;
        if (s == null || !s.getCallId().equals(callId)) return;
        final RongCallCommon.CallDisconnectedReason reason = s.getActiveTime() > 0
                ? RongCallCommon.CallDisconnectedReason.HANGUP
                : incoming ? RongCallCommon.CallDisconnectedReason.REJECT : RongCallCommon.CallDisconnectedReason.CANCEL;
        main.removeCallbacksAndMessages(pending);
        s.setEndTime(System.currentTimeMillis());
        session = null;
        localVideo = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onCallDisconnected(s, reason);
            }
        });
    }

    public void switchCamera() {
    }

    public void setEnableLocalAudio(boolean enable) {
    }

    public void setCaptureType(boolean remoteCapture) {
    }

    public void setEnableSpeakerphone(boolean enable) {
    }

    public void setVideoProfile(RongCallCommon.CallVideoProfile profile) {
    }

    /** Kept for the app; with no camera there are no frames to pass through it. */
    public void registerVideoFrameListener(IVideoFrameListener listener) {
        frameListener = listener;
    }

    public void unregisterVideoFrameObserver() {
        frameListener = null;
    }

    private void connect(RongCallSession s, String remoteUserId) {
        if (s != session || s.getActiveTime() > 0) return;
        s.setActiveTime(System.currentTimeMillis());
        if (localVideo == null) localVideo = newSurface();
        if (listener == null) return;
        listener.onCallConnected(s, localVideo);
        listener.onRemoteUserJoined(remoteUserId, s.getMediaType(), 1, newSurface());
    }

    private RongCallSession newSession(Conversation.ConversationType type, String targetId,
                                       RongCallCommon.CallMediaType mediaType, String extra) {
        RongCallSession s = new RongCallSession();
        s.setCallId(UUID.randomUUID().toString());
        s.setConversationType(type != null ? type : Conversation.ConversationType.PRIVATE);
        s.setTargetId(targetId);
        s.setMediaType(mediaType != null ? mediaType : RongCallCommon.CallMediaType.VIDEO);
        s.setStartTime(System.currentTimeMillis());
        s.setExtra(extra);
        return s;
    }

    /** An empty video view, made with the listening screen's context when there is one. */
    private SurfaceView newSurface() {
        Context context = listener instanceof Context ? (Context) listener : RongContext.getInstance();
        return context == null ? null : new SurfaceView(context);
    }

    private void later(long delayMs, Runnable r) {
        main.postAtTime(r, pending, SystemClock.uptimeMillis() + delayMs);
    }
}
