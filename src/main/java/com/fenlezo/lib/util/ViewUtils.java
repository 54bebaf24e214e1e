/*
 * Static Android UI helpers for inflating layouts, showing short centered toasts, converting dp to
 * pixels, reading the screen width, checking process importance and network state, and styling
 * count labels through SpanTextBuilder. Each method takes the Context it needs and keeps no state.
 */
package com.fenlezo.lib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class ViewUtils {

    /**
     * 填充layout
     */
    public static View inflateLayout(Context context, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With no parent, the root's layout_ attributes have nothing to resolve against, so they
        // are not applied until the view is added to a parent.
        return inflater.inflate(layoutId, null);
    }


    public static View inflateLayoutWithParent(Context context, int layoutId, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent with attachToRoot false lets layout_ attributes resolve against it
        // without adding the view.
        return inflater.inflate(layoutId, parent, false);
    }


    /**
     * 显示toast
     */
    public static void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * 显示toast
     */
    public static void showToastRes(Context context, int textId) {
        Toast toast = Toast.makeText(context, textId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * dp转px
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest: 5 dp at density 1.5 gives (int)(7.5 + 0.5) = 8.
        return (int) (dp * density + 0.5);
    }

    public static int dpToPxFloat(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding for fractional dp. For example, 0.5 dp at density 3 gives 2.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 获得屏幕宽度
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null)
            wm.getDefaultDisplay().getMetrics(metrics);
        // When no WindowManager is returned, metrics stays unfilled and 0 is returned.
        return metrics.widthPixels;
    }

    /**
     * 本应用进程的重要性不是前台时返回true
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        // Returns false when the process list is unavailable or when this package's process is not
        // in it. Otherwise the result comes from the first process whose name matches the package.
        if (appProcessList == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            if (appProcess.processName.equals(context.getPackageName())) {
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Same check as SysUtils.isNetworkConnected: true only when an active network exists and
     * reports itself available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isAvailable();
    }

    public static void setCountLabel(Context context, TextView view, String number) {
        // Renders the number followed by a 10 sp opaque grey suffix. setCoinLabel does the same
        // with a different suffix.
        SpanTextBuilder.create().text(number)
                .appendSized("个", SysUtils.spToPx(context, 10), 0xffaaaaaa).into(view);
    }


    public static void setCoinLabel(Context context, TextView view, String number) {
        SpanTextBuilder.create().text(number)
                .appendSized("金币", SysUtils.spToPx(context, 10), 0xffaaaaaa).into(view);
    }


    public static void enableView(View view) {
        if (view != null)
            view.setEnabled(true);
    }

}
