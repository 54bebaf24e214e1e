/*
 * Runs at process start. It stores the application context in a static field, then sets up
 * preferences, package info, certificates, the API client, a connectivity receiver and the SDKs,
 * in that order. The static getters hand the context and the WeChat API object to the rest of the
 * app, so they return null until onCreate and initSDK have run. initSDK also routes incoming
 * RongCloud calls to VideoChatHelper.
 */
package com.fenlezo.siye;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.amap.api.location.AMapLocationClient;
import com.fenlezo.siye.im.sample.ImEventHandler;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.net.CertificateStore;
import com.fenlezo.siye.receivers.NetWorkChangReceiver;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.GalleryImageLoader;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VideoChatHelper;
import com.fenlezo.siye.wxapi.WxPayHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.finalteam.galleryfinal.CoreConfig;
import io.rong.calllib.IRongReceivedCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;

/**
 * The application: keeps the application context, sets up the app's own parts once at start and
 * the SDK clients that the app reads from here.
 */
public class MyApplication extends Application {
    private static Context context;
    private static IWXAPI wxapi;
    /**
     * Public and static so other code can reach the one location client made in initSDK; it is
     * null before then.
     */
    public static AMapLocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because the call listener registered in initSDK and every getContext caller
        // read this field.
        context = getApplicationContext();
        UserPrefs.setAppContext(this);
        AppPackageUtil.init(this);
        CertificateStore.loadCertificate(this);
        ApiClient.initLibrary(this);
        // Registered on the application itself, so the receiver is tied to the process rather than
        // to any screen.
        registerReceiver(new NetWorkChangReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initSDK();
    }

    /** Sets up the SDKs: WeChat, location, the image loaders, RongCloud IM with the app's handlers, and calls. */
    public void initSDK() {
        wxapi = WXAPIFactory.createWXAPI(this, WxPayHelper.getAppId());
        locationClient = new AMapLocationClient(this);
        // ImageLoader is a process-wide singleton, so init is only called when it has not been set
        // up yet.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        cn.finalteam.galleryfinal.GalleryFinal.init(new CoreConfig(this, new GalleryImageLoader()));
        RongIM.init(this);
        ImEventHandler.init(this);
        // Both callbacks open the incoming-call screen with the stored application context;
        // onCheckPermission passes true so VideoChatHelper can tell that case from a plain
        // received call.
        RongCallClient.setReceivedCallListener(new IRongReceivedCallListener() {
            @Override
            public void onReceivedCall(RongCallSession callSession) {
                VideoChatHelper.startIncomingCall(context, callSession, false);
            }

            @Override
            public void onCheckPermission(RongCallSession callSession) {
                VideoChatHelper.startIncomingCall(context, callSession, true);
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Null until initSDK has run.
     */
    public static IWXAPI getWxapi() {
        return wxapi;
    }

    /**
     * Matches this process's pid against the running-process list and returns its name, or null
     * when the list is unavailable or holds no match.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
