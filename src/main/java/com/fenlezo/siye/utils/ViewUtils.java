/*
 * View helpers that skip their work when a needed argument is null or empty. Click handling goes
 * through an RxBinding stream limited to one click per second.
 */
package com.fenlezo.siye.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;

import java.util.concurrent.TimeUnit;

/*
* View工具类
* */
public class ViewUtils {

    /**
     * Set text, if text is null or empty, do nothing
     */
    public static void setTextIfNotEmpty(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            if (textView != null) {
                textView.setText(text);
            }
        }
    }


    public static void loadImage(Context context, ImageView imageView, String url) {
        if (context != null) {
            if (!TextUtils.isEmpty(url)) {
                if (imageView != null) {
                    ImageLoaderUtil.displayImage(imageView, url, context);
                }
            }
        }
    }

    public static void bindCallback(View view, CallbackConsumer callback) {
        if (view != null) {
            setOnClickThrottled(view, callback);
        }
    }

    //给view添加点击事件，节流1秒
    public static void setOnClickThrottled(View view, io.reactivex.functions.Consumer consumer) {
        // throttleFirst passes the first click and drops the others for one second: clicks at 0,
        // 400 and 1200 ms deliver the first and third. RxView.clicks takes over the view's click
        // listener.
        com.jakewharton.rxbinding2.view.RxView.clicks(view)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(consumer);
    }

    public static boolean setVisible(View view, boolean visible) {
        if (view != null) {
            // GONE, rather than INVISIBLE, frees the view's layout space. The argument is returned
            // even for a null view, so a call can sit inside a condition.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return visible;
    }
}
