package com.fenlezo.siye.share;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SSDKWebViewClient extends WebViewClient {
    private ShareSdkContext shareSDK;
    /**
     * Optional delegate. When it is null, each callback below uses its own fallback.
     */
    private WebViewClient wbClient;

    /** 未知错误 */
    public static final int ERROR_UNKNOWN = -1;
    /** Server或proxy hostname lookup失败 */
    public static final int ERROR_HOST_LOOKUP = -2;
    /** 不支持的身份验证方案 */
    public static final int ERROR_UNSUPPORTED_AUTH_SCHEME = -3;
    /** 用户验证失败 */
    public static final int ERROR_AUTHENTICATION = -4;
    /** 代理服务器身份验证 */
    public static final int ERROR_PROXY_AUTHENTICATION = -5;
   /** 连接服务器或者代理失败 */
    public static final int ERROR_CONNECT = -6;
    /** 当写或读不成功就会报这个错误，连接服务器进行读写的时候的问题。*/
    public static final int ERROR_IO = -7;
    /** 连接超时 */
    public static final int ERROR_TIMEOUT = -8;
    /** 重定向次数过多 */
    public static final int ERROR_REDIRECT_LOOP = -9;
    /** 不支持的URI方案 */
    public static final int ERROR_UNSUPPORTED_SCHEME = -10;
    /** SSL握手失败 */
    public static final int ERROR_FAILED_SSL_HANDSHAKE = -11;
    /** 请求url错误 */
    public static final int ERROR_BAD_URL = -12;

    /** 文件错误 */
    public static final int ERROR_FILE = -13;
    /** 文件未找到错误 */
    public static final int ERROR_FILE_NOT_FOUND = -14;
    /** 太多请求 */
    public static final int ERROR_TOO_MANY_REQUESTS = -15;

    public SSDKWebViewClient(ShareSdkContext shareSDK) {
        this.shareSDK = shareSDK;
    }

    /**
     * Replacing or clearing the delegate affects only callbacks that arrive after this call.
     */
    public void setWebViewClient(WebViewClient wbClient) {
        this.wbClient = wbClient;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.startsWith("sharesdk://init")) {
            return true;
        }
        if (wbClient != null) {
            return wbClient.shouldOverrideUrlLoading(view, url);
        }
        return false;
    }

    /**
     * The init URL is not reported to the delegate as a page start, in line with its interception
     * in shouldOverrideUrlLoading.
     */
    public void onPageStarted (WebView view, String url, Bitmap favicon) {
        if (url.startsWith("sharesdk://init")) {
            return;
        }

        if (wbClient != null) {
            wbClient.onPageStarted(view, url, favicon);
        }
    }

    public void onPageFinished (WebView view, String url) {
        if (wbClient != null) {
            wbClient.onPageFinished(view, url);
        }
    }

    public void onLoadResource (WebView view, String url) {
        if (wbClient != null) {
            wbClient.onLoadResource(view, url);
        }
    }

    /**
     * The WebView waits for one of the two messages to be sent. With no delegate, sending
     * cancelMsg stops the load, which is also WebViewClient's default.
     */
    public void onTooManyRedirects (WebView view, Message cancelMsg, Message continueMsg) {
        if (wbClient != null) {
            wbClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            cancelMsg.sendToTarget();
        }
    }

    /**
     * errorCode can be compared with the ERROR_ constants above, which repeat the names and values
     * of WebViewClient's error codes.
     */
    public void onReceivedError (WebView view, int errorCode, String description,
                                              String failingUrl) {
        if (wbClient != null) {
            wbClient.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Same pattern as for redirects: with no delegate, dontResend is sent so the form POST is not
     * repeated.
     */
    public void onFormResubmission (WebView view, Message dontResend,
                                                 Message resend) {
        if (wbClient != null) {
            wbClient.onFormResubmission(view, dontResend, resend);
        } else {
            dontResend.sendToTarget();
        }
    }

    public void doUpdateVisitedHistory (WebView view, String url, boolean isReload) {
        if (wbClient != null) {
            wbClient.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * With no delegate the handler is cancelled, so a page with a certificate error does not load.
     * A delegate, if set, decides whether to proceed.
     */
    public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
        if (wbClient != null) {
            wbClient.onReceivedSslError(view, handler, error);
        } else {
            handler.cancel();
        }
    }

    /**
     * With no delegate the authentication request is cancelled rather than answered with
     * credentials.
     */
    public void onReceivedHttpAuthRequest (WebView view,
                                                        HttpAuthHandler handler, String host, String realm) {
        if (wbClient != null) {
            wbClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            handler.cancel();
        }
    }

    /**
     * false lets the WebView handle the key itself when there is no delegate.
     */
    public boolean shouldOverrideKeyEvent (WebView view, KeyEvent event) {
        if (wbClient != null) {
            return wbClient.shouldOverrideKeyEvent(view, event);
        }
        return false;
    }

    public void onUnhandledKeyEvent (WebView view, KeyEvent event) {
        if (wbClient != null) {
            wbClient.onUnhandledKeyEvent(view, event);
        }
    }

    public void onScaleChanged (WebView view, float oldScale, float newScale) {
        if (wbClient != null) {
            wbClient.onScaleChanged(view, oldScale, newScale);
        }
    }

}
