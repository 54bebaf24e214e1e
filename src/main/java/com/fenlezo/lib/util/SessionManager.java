package com.fenlezo.lib.util;

import android.app.Activity;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Run when a screen closes: ApiRequest tags each call with the screen's context, so the calls of
 * that screen still queued or running are cancelled and their callbacks never run.
 */
public class SessionManager {

    public static void checkLogin(OkHttpClient client, Activity activity) {
        if (client == null) return;
        for (Call call : client.dispatcher().queuedCalls()) {
            if (call.request().tag() == activity) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (call.request().tag() == activity) call.cancel();
        }
    }
}
