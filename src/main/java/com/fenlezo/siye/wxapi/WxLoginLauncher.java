package com.fenlezo.siye.wxapi;

import android.content.Context;

import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.siye.MyApplication;
import com.fenlezo.siye.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Starts the WeChat sign-in; the answer comes back to the WeChat entry activity.
 */
public class WxLoginLauncher {

    public static void requestLogin(Context context) {
        if (!MyApplication.getWxapi().isWXAppInstalled()) {
            ToastUtils.show(context, R.string.wx_unInstalled);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        MyApplication.getWxapi().sendReq(req);
    }
}
