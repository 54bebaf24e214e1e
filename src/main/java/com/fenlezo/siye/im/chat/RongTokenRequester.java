/*
 * Gets the Rong IM token from the server. requestToken posts forceUpdate under is_valid, and on a
 * reply with code 82 and a payload the token is saved with PrefUtils and then passed to the given
 * RongConnector callback. Any other code, a missing payload or a network error leaves the callback
 * uncalled, so the caller gets no failure signal.
 */
package com.fenlezo.siye.im.chat;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.MyApplication;
import com.fenlezo.siye.im.bean.TokenResponse;
import com.fenlezo.siye.im.sample.RongConnector;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.PrefUtils;

import java.util.HashMap;

public class RongTokenRequester{

    /**
     * forceUpdate is sent as is under is_valid; this class does not check its value.
     */
    public void requestToken(int forceUpdate, RongConnector.TokenCallback callback){
        HashMap<String,Object> paramMap = new HashMap<>();
        paramMap.put("is_valid", forceUpdate);
        ApiClient.postJson(MyApplication.getContext(), "rc_im/get_token", paramMap, new TokenCallback(callback), TokenResponse.class);
    }

    private class TokenCallback implements HttpCallback {
        private RongConnector.TokenCallback callback;

        public TokenCallback(RongConnector.TokenCallback callback){
            this.callback = callback;
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int requestType, Throwable error) {
            error.printStackTrace();
        }

        @Override
        public void onData(BaseBean bean) {
            handleTokenResponse((TokenResponse)bean);
        }

        public void handleTokenResponse(TokenResponse tokenResponse){
            // For this endpoint, 82 is the only code treated as success.
            if (tokenResponse.getCode() == 82) {
                if (tokenResponse.getObj() != null) {
                    String token = tokenResponse.getObj().getToken();
                    // The token is saved before the callback runs, so code in onToken that reads
                    // prefs already sees the new token.
                    PrefUtils.setImToken(MyApplication.getContext(), token);
                    // callback can be null, in which case the token is only saved.
                    if (callback != null) {
                        callback.onToken(token);
                    }
                }
            }
        }
    }
}
