// Stand-in for RongCloud CallLib's received-call listener (the SDK is not served by any registry).
package io.rong.calllib;

/** Told when a call comes in (see RongCallClient.raiseIncomingCall); the app shows its call screen. */
public interface IRongReceivedCallListener {
    void onReceivedCall(RongCallSession callSession);

    void onCheckPermission(RongCallSession callSession);
}
