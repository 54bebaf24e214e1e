// Stand-in for ToastUtil of Aliyun's VOD SDK (com.aliyun.vod.common.utils), which no registry serves.
package com.aliyun.vod.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
