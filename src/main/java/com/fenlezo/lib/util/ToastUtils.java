/*
 * Text toasts go through show, and resource IDs are turned into strings first. Timed toasts and
 * custom views share showFor, which shows a LENGTH_LONG toast and schedules its cancel on the main
 * looper. The other named variants only delegate.
 */
package com.fenlezo.lib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Centred toasts. Empty text shows nothing. The variants with a duration take milliseconds.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        // TextUtils.isEmpty treats null like "", so neither builds a toast.
        if (TextUtils.isEmpty(text)) return;
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, CharSequence text, int durationMillis) {
        if (TextUtils.isEmpty(text)) return;
        // LENGTH_LONG is the upper bound: showFor can cut the toast short by cancelling early, but
        // a durationMillis longer than the system's long duration does not extend it.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        showFor(toast, durationMillis);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showWithDuration(Context context, CharSequence text, int durationMillis) {
        show(context, text, durationMillis);
    }

    /**
     * Shows the given view as a centred toast.
     */
    public static void showCustom(Context context, View content, int durationMillis) {
        Toast toast = new Toast(context);
        toast.setView(content);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        showFor(toast, durationMillis);
    }

    /**
     * Shows a long toast and cancels it once durationMillis have passed.
     */
    private static void showFor(final Toast toast, int durationMillis) {
        toast.show();
        // The handler is bound to the main looper, so the cancel runs on the UI thread whichever
        // thread posts it; e.g. durationMillis 1500 cancels the toast 1.5 seconds after show.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, durationMillis);
    }
}
