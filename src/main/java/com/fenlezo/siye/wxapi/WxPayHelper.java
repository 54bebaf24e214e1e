package com.fenlezo.siye.wxapi;

import com.fenlezo.siye.utils.Md5Utils;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;

/**
 * WeChat app id and the signing of WeChat Pay requests.
 */
public class WxPayHelper {

    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final String API_KEY = "WX_API_KEY_PLACEHOLDER";

    public static String getAppId() {
        return APP_ID;
    }

    /**
     * A random 32-character string.
     */
    public static String genNonceStr() {
        return Md5Utils.md5(String.valueOf(new SecureRandom().nextLong()));
    }

    /**
     * Upper-case MD5 of "k1=v1&k2=v2&...&key=API_KEY" over the sorted, non-empty parameters.
     */
    public static String genSign(SortedMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(API_KEY);
        return Md5Utils.md5(sb.toString()).toUpperCase(Locale.US);
    }
}
