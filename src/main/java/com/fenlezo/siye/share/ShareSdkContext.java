/*
 * Declares no members. SSDKWebViewClient's constructor takes an instance of it.
 */
package com.fenlezo.siye.share;

public class ShareSdkContext {
}
