/*
 * Shows a web page in a WebView with a title bar, a number progress bar, a retry text for errors
 * and an optional action button, all set up from Intent extras when onCreate calls initView. The
 * start URL picks the page client: a URL containing Constants.baseUrl gets an
 * SslPinningWebViewClient built in dealHttpsUrl, and any other URL gets defaultWebViewClient. Both
 * clients call updateBridge on navigation, so the "JsWebView" interface stays only while the start
 * URL and the target URL share the app's scheme and host. The isError flag, set by the default
 * client's error callbacks and cleared on retry, decides what the progress callback shows.
 * EventBus subscribers change the invite state, close the page, or mark a "task" page to be
 * reloaded in onResume.
 */
package com.fenlezo.siye.modules.main.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.fenlezo.lib.base.BaseNoPresenterActivity;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.StatusBarHelper;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.callback.Constants;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.main.bean.UrlTypeHolder;
import com.fenlezo.siye.other_type.JavaScriptInterface;
import com.fenlezo.siye.other_type.eventbus_class.InviteCodeStatusEvent;
import com.fenlezo.siye.other_type.eventbus_class.newRecommendEvent;
import com.fenlezo.siye.utils.SslPinningWebViewClient;
import com.fenlezo.siye.utils.LibraryBridge;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提供web的显示页面
 */

public class WebActivity extends BaseNoPresenterActivity {
    /**
     * Intent extra keys read in initView. OK and OK_URL must both be non-empty before the action
     * button is even considered.
     */
    public static final String TITLE = "title";
    public static final String OK = "ok";
    public static final String OK_URL = "ok_url";
    public static final String URL = "url";
    public static final String IS_SHARE = "is_share";
    public static final String ISINVITESTATUS = "isinvitestatus";//判断是否填写过邀请码


    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.npb_bar) NumberProgressBar npbBar;
    @BindView(R.id.wv_main) WebView wvMain;
    @BindView(R.id.tv_net_error) TextView tvNetError;
    @BindView(R.id.tv_ok) TextView tv_ok;
    @BindView(R.id.iv_red_detail) ImageView iv_red_detail;

    /**
     * Stays true until initView's first loadUrl runs. While it is true, onResume does not reload.
     * So if the device was offline at start, onResume never reloads, and only the retry text can
     * load the page.
     */
    private boolean isFirstLoad = true;
    private Context mContext;
    private String mOkTitle;
    private String okUrl;
    private String url;
    /**
     * Set by defaultWebViewClient's error callbacks and cleared by the retry click. While it is
     * true, onProgressChanged keeps the page hidden.
     */
    private boolean isError;//页面加载过程中是否发生错误
    /**
     * Starts from the ISINVITESTATUS extra and is set to false by any InviteCodeStatusEvent. When
     * it is false, the invite button shows a toast instead of opening okUrl.
     */
    private boolean mIsInvited;
    /**
     * The last non-empty type received through UrlTypeHolder. Only the value "task" causes a
     * reload in onResume, and it is never cleared, so once set every later resume reloads the
     * page.
     */
    private String urlType;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        LibraryBridge.init(this);
        ButterKnife.bind(this);
        // Applies the status bar styling to the first child of the content frame, which exists
        // only after setContentView has run above.
        StatusBarHelper.applyTo(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        mContext = this;
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        wvMain.getSettings().setJavaScriptEnabled(true);//支持js
        wvMain.getSettings().setTextZoom(100);//不随系统字体调整而变化
        // WebChromeClient reports progress from 0 to 100, so a max of 100 lets that value go
        // straight into the bar.
        npbBar.setMax(100);
        url = getIntent().getStringExtra(URL);
        // The "JsWebView" bridge is added only when the starting url has the same scheme and host
        // as Constants.baseUrl. Both clients remove it again before a link to any other host loads.
        if (isAppUrl(url)) {
            wvMain.addJavascriptInterface(new JavaScriptInterface(mContext), "JsWebView");
        }
        LogUtils.logInfo("webUrl", url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            wvMain.getSettings().setDomStorageEnabled(true);
        }
        // The client is chosen by a substring test on the whole URL, unlike isAppUrl, which
        // compares the parsed scheme and host. A null url always gets the default client.
        if (url != null && url.contains(Constants.baseUrl)) {
            dealHttpsUrl();
        } else {
            wvMain.setWebViewClient(defaultWebViewClient);
        }

        wvMain.setWebChromeClient(new WebChromeClient() {

            // Example: at a progress of 25 with no error, the page becomes visible. Once isError
            // is true, every later update hides the page and the bar and shows the retry text,
            // even at 100.
            @Override public void onProgressChanged(WebView view, int newProgress) {
                npbBar.setProgress(newProgress);
                if (newProgress > 20 && !isError) {
                    wvMain.setVisibility(View.VISIBLE);
                }
                if (isError) {
                    npbBar.setVisibility(View.GONE);
                    wvMain.setVisibility(View.GONE);
                    tvNetError.setVisibility(View.VISIBLE);
                }
                if (newProgress == 100) {
                    npbBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            // Only logs the alert. Returning the super result keeps WebView's default alert
            // handling.
            @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtils.logDebug(url + "/" + message + "/" + result);
                return super.onJsAlert(view, url, message, result);
            }
        });

        String title = getIntent().getStringExtra(TITLE);
        // A missing or empty TITLE extra falls back to the app name.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText(R.string.app_name);
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra(OK)) && !TextUtils.isEmpty(getIntent().getStringExtra(OK_URL))) {
            mOkTitle = getIntent().getStringExtra(OK);

            // For the invite-code button, when hasWebObj is false the button setup is skipped. The
            // initial loadUrl and the read of ISINVITESTATUS still run.
            if (!mOkTitle.equals(getString(R.string.import_invite_code)) || PrefUtils.hasWebObj(mContext)) {
                tv_ok.setVisibility(View.VISIBLE);
                tv_ok.setText(mOkTitle);
                okUrl = getIntent().getStringExtra(OK_URL);
                // Whether the red dot shows comes from the stored "red_gold_bean_list" flag. That
                // same flag is cleared when the gold bean button is tapped.
                if (PrefUtils.isRedFlagSet(mContext,"red_gold_bean_list")){//金豆红点显示
                    iv_red_detail.setVisibility(View.VISIBLE);
                }else {
                    iv_red_detail.setVisibility(View.GONE);
                }
            }
        }

        // When offline nothing is loaded and only the retry text is shown, and isFirstLoad stays
        // true.
        if (ViewUtils.isNetworkAvailable(mContext)) {
            wvMain.loadUrl(url);
            isFirstLoad = false;
        } else {
            tvNetError.setVisibility(View.VISIBLE);
        }
        // This is read after the load has started. A missing extra defaults to false, which makes
        // the invite button show a toast.
        mIsInvited = getIntent().getBooleanExtra(ISINVITESTATUS,false);
    }
    /**
     * Returns true only when link has the same host and the same scheme as Constants.baseUrl,
     * compared without regard to case, and port, path and query are ignored. A null or empty link
     * returns false. So does a link with no host, because its null host never equals the base
     * host. A link that differs from the base only in the case of its host passes. A link using
     * another scheme with the same host fails.
     */
    private boolean isAppUrl(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        Uri target = Uri.parse(link);
        Uri base = Uri.parse(Constants.baseUrl.toString());
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    /**
     * Called from each client's shouldOverrideUrlLoading before the new page loads, because a
     * WebView applies interface changes on its next load. Every in-app navigation registers a
     * fresh JavaScriptInterface under the same name.
     */
    private void updateBridge(String link) {
        if (isAppUrl(link) && isAppUrl(url)) {
            wvMain.addJavascriptInterface(new JavaScriptInterface(mContext), "JsWebView");
        } else {
            wvMain.removeJavascriptInterface("JsWebView");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWebEvent(UrlTypeHolder typeHolder){
        // A null holder or an empty type is ignored, so the previously stored urlType is kept.
        if (typeHolder!= null){
            if (!TextUtils.isEmpty(typeHolder.getUrlType())){
                urlType = typeHolder.getUrlType();
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Reloads the original start URL, not the page currently shown, and only after the first
        // load has happened and a "task" type has been received.
        if (!isFirstLoad){
            if (!TextUtils.isEmpty(urlType)&& urlType.equals("task")){
                if (wvMain != null && !TextUtils.isEmpty(url)){
                    LogUtils.logInfo("onRefreshWebEvent", url);
                    wvMain.loadUrl(url);
                }
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_net_error, R.id.tv_ok}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://后退
                finish();
                break;
            case R.id.tv_net_error://网络请求失败后重试
                // isError is reset before loading so that onProgressChanged can show the page
                // again. If the device is still offline, the retry text is shown again right away.
                isError = false;
                tvNetError.setVisibility(View.GONE);
                npbBar.setVisibility(View.VISIBLE);
                if (ViewUtils.isNetworkAvailable(mContext)) {
                    wvMain.loadUrl(url);
                } else {
                    tvNetError.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_ok: //跳转到指定页面
                // mOkTitle is compared with the localized invite-code string, so the branch
                // follows the OK extra text and not the target URL.
                if (mOkTitle.equals(getString(R.string.import_invite_code))) {//打开填写邀请码页面
                    if (mIsInvited) {
                        Navigator.startWebActivity(mContext, mOkTitle, okUrl);
                    } else {
                        ViewUtils.showToastRes(mContext, R.string.you_writed);
                    }
                } else {
                    Navigator.startWebActivity(mContext, mOkTitle, okUrl);
                    // For the gold bean page, tapping the button clears the stored red flag, hides
                    // the dot and posts WALLET_INCOME, but only if the flag was set.
                    if (mOkTitle.equals(getString(R.string.my_gold_bean))){
                        if (PrefUtils.isRedFlagSet(mContext,"red_gold_bean_list")){
                            iv_red_detail.setVisibility(View.GONE);
                            PrefUtils.saveRedFlagAndPost(mContext ,"red_gold_bean_list",false,"GOLD_BEAN_LIST");
                            EventBus.getDefault().post(new MessageType("WALLET_INCOME"));
                        }
                    }
                }
                break;
        }
    }

    /**
     * 监听WebView的请求
     */
    private WebViewClient defaultWebViewClient = new WebViewClient() {

        // Every link is loaded in this same WebView and true is returned, so the system never
        // opens an external app or browser. The bridge is updated before the load.
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.logDebug("shouldOverrideUrlLoading");
            updateBridge(url);
            view.loadUrl(url);
            return true;
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors for sub-resources such as images or scripts are ignored, so only a failing
            // main page switches to the error view.
            if (!request.isForMainFrame()) {
                return;
            }
            isError = true;
            wvMain.setVisibility(View.GONE);
            tvNetError.setVisibility(View.VISIBLE);
            npbBar.setVisibility(View.GONE);
        }

        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // This older callback has no request to check, so any failure it reports shows the error
        // view.
        @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            isError = true;
            wvMain.setVisibility(View.GONE);
            tvNetError.setVisibility(View.VISIBLE);
            npbBar.setVisibility(View.GONE);
        }

        @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load stops on any certificate error. This callback does not set isError or show
            // the retry text.
            handler.cancel();// 证书无效时不继续加载
        }

        @Override public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            // ClientCertRequest exists only from API 21. The request proceeds only when ApiClient
            // holds a key and a non-empty certificate chain, and is cancelled otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                if (ApiClient.clientKey != null && ApiClient.clientCertChain != null && ApiClient.clientCertChain.length != 0) {
                    request.proceed(ApiClient.clientKey, ApiClient.clientCertChain);
                }else {
                    request.cancel();
                }
            }
        }
    };


    private void dealHttpsUrl() {
        // When offline, this only shows the retry text and sets no client.
        if (!ViewUtils.isNetworkAvailable(mContext)) {
            tvNetError.setVisibility(View.VISIBLE);
        } else {
            mWebViewClient = null;
            try {
                mWebViewClient = new SslPinningWebViewClient() {
                    // Returning false lets the WebView load the link itself through the pinning
                    // client, after updateBridge has adjusted the bridge.
                    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        updateBridge(url);
                        return false;
                    }
                };
            } catch (IOException e) {
                e.printStackTrace();
            }
            wvMain.setWebViewClient(mWebViewClient);
            tvNetError.setVisibility(View.GONE);
        }
    }

    /**
     * The pinning client created in dealHttpsUrl. Its constructor can throw IOException, which is
     * caught there.
     */
    private SslPinningWebViewClient mWebViewClient;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewRecommend(newRecommendEvent event){
        // mContext is set to this activity in initView, so after creation any non-null event
        // closes the page.
        if (event!= null && mContext != null && mContext instanceof WebActivity){
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inviteCodeEvent(InviteCodeStatusEvent event){
        if (event!= null){
            // Any such event clears the invite state, so later invite button taps show the toast
            // instead of opening okUrl.
            mIsInvited = false;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (wvMain != null){
            // The WebView is destroyed, and the activity is then unregistered from the default
            // EventBus, so no subscriber method runs after destruction.
            wvMain.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

}
