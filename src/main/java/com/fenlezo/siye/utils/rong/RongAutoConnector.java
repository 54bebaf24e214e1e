package com.fenlezo.siye.utils.rong;

import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.im.chat.RongTokenRequester;
import com.fenlezo.siye.im.sample.RongConnector;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Keeps the IM connection up: when the server rejects the stored token, a new one is requested
 * and the client connects with it.
 */
public class RongAutoConnector {

    public static void init() {
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus status) {
                LogUtils.logTag("connectionStatus", String.valueOf(status));
                if (status == ConnectionStatus.TOKEN_INCORRECT) {
                    new RongTokenRequester().requestToken(0, new RongConnector.TokenCallback() {
                        @Override
                        public void onToken(String token) {
                            RongConnector.connect(token, null);
                        }
                    });
                }
            }
        });
    }
}
