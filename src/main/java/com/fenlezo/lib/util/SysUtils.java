/*
 * Static helpers for splitting text on ##, converting sp to pixels, and checking for an available
 * active network.
 */
package com.fenlezo.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class SysUtils {

    /**
     * 以##将字符串分割为字符串数组,无法分割时返回null
     */
    public static String[] splitHashSegments(String str) {
        // Examples: a##b gives [a, b]. a## gives [a], because split drops trailing empty strings.
        // ## gives an empty array, so null is returned.
        if (!TextUtils.isEmpty(str) && str.contains("##")) {
            String[] hashSegments = str.split("##");
            //最后一段不为空时才返回
            if (hashSegments.length > 0 && !TextUtils.isEmpty(hashSegments[hashSegments.length - 1])) {
                return hashSegments;
            }
        }
        return null;
    }

    /**
     * 转换sp为px
     */
    public static int spToPx(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncation rounds positive values to the nearest integer. For example,
        // 10 sp at scaledDensity 2.75 gives 28.
        return (int) (spValue * scale + 0.5f);
    }


    /**
     * 判断是否连接网络
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isAvailable();
    }

}
