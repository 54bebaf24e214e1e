/*
 * Opens the IM connection, using the token stored in preferences or fetching one first when none
 * is stored. connect runs only in the app's main process and with a non-empty token, and reports
 * success, failure or a rejected token to an optional listener. After a rejected token it requests
 * a new one. isConnected reads the kit's current connection state.
 */
package com.fenlezo.siye.im.sample;

import android.text.TextUtils;

import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.MyApplication;
import com.fenlezo.siye.im.chat.RongTokenRequester;
import com.fenlezo.siye.utils.PrefUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class RongConnector {

    /**
     * Without network nothing happens. Otherwise an empty stored token leads to a token request
     * whose callback connects, and a stored token connects directly.
     */
    public static void connectIfNeeded() {

        if (ViewUtils.isNetworkAvailable(MyApplication.getContext())) {
            if (TextUtils.isEmpty(PrefUtils.getImToken(MyApplication.getContext()))) {
                new RongTokenRequester().requestToken(1, new TokenCallback()
                {
                    @Override
                    public void onToken(String token)
                    {
                        // No listener is passed, so the outcome is only logged.
                        connect(token, null);
                    }
                });

            } else {
                connect(PrefUtils.getImToken(MyApplication.getContext()), null);
            }
        }
    }

    /**
     * The listener may be null. An empty token, or a call from any process other than the main
     * one, returns silently and never calls the listener.
     */
    public static void connect(String token, ConnectListener listener) {
        // Only connect from the main process
        if (MyApplication.getContext().getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(MyApplication.getContext()))) {

            LogUtils.logTag("connectSuccess", "connect_1");
            if (!TextUtils.isEmpty(token)) {
                LogUtils.logTag("connectSuccess", "connect_1_token_no_null");
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String s) {
                        if (listener != null) {
                            listener.onConnected();
                        }
                        LogUtils.logTag("connectSuccess", "onSuccess/" + s);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (listener != null) {
                            listener.onConnectError();
                        }
                        LogUtils.logTag("connectSuccess", "onError:" + errorCode.getMessage());
                    }

                    @Override
                    public void onTokenIncorrect() {
                        LogUtils.logTag("connectSuccess", "onTokenIncorrect");
                        if (listener != null) {
                            listener.onTokenIncorrect();
                        }

                        // The replacement token is requested with no callback, so this path does
                        // not call connect again itself.
                        new RongTokenRequester().requestToken(0, null);
                    }
                });
            }
        }
    }

    /**
     * Only the CONNECTED state counts. States such as connecting return false.
     */
    public static boolean isConnected() {
        return RongIM.getInstance().getCurrentConnectionStatus().equals(
                RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    public interface ConnectListener {
        void onConnected();

        void onTokenIncorrect();

        void onConnectError();
    }

    public interface TokenCallback{
        void onToken(String token);
    }

}
