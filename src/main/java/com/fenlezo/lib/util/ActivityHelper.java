package com.fenlezo.lib.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window setup for activities. Screens are drawn under a see-through status bar; StatusBarHelper
 * pads their root, or a screen adds its own top margin.
 */
public class ActivityHelper {

    /**
     * From API 23 the status bar is transparent with dark icons over the white title bars; below
     * that, from API 19, it is translucent with the system's dark shade.
     */
    public static void initActivity(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawUnderStatusBar(activity.getWindow(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            setTranslucentStatus(activity);
        }
    }

    /**
     * Transparent status bar with light icons, for screens whose top is a picture. Translucent
     * below API 21.
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawUnderStatusBar(activity.getWindow(), 0);
        } else {
            setTranslucentStatus(activity);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Paints the status bar with a colour resource; the screen is still drawn under it and keeps
     * its icon shade. Works from API 21.
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            drawUnderStatusBar(window, window.getDecorView().getSystemUiVisibility()
                    & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }

    /**
     * Registers the activity in ActivityStack; an activity already there is not added twice.
     */
    public static void addActivity(Activity activity) {
        ActivityStack.addActivity(activity, activity.getClass());
    }

    /**
     * Window of a call screen: it stays on, wakes the device and shows over the lock screen.
     */
    public static void setup(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    public static void setupWindow(Activity activity) {
        setup(activity);
    }

    private static void drawUnderStatusBar(Window window, int extraUiFlags) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | extraUiFlags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
