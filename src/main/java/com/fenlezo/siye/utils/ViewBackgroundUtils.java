/*
 * Builds rounded GradientDrawable backgrounds in code and sets them on a view, either as one solid
 * color or as a left-to-right gradient; a null view is ignored.
 */
package com.fenlezo.siye.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 类名称：ViewBackgroundUtils
 * 类描述：-------代码动态设计背景--------
 */

public class ViewBackgroundUtils {

    public static void setSolidBackground(View view, int color, float cornerRadii) {
        if (view != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadius(cornerRadii);
            view.setBackground(drawable);
        }
    }

    public static void setGradientBackground(View view, int[] colors, float cornerRadii) {
        // The gradient is applied only when there are at most three colors, and more are silently
        // ignored; with a non-null view, a null colors array throws NullPointerException.
        if (view != null && colors.length <= 3) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(colors);
            drawable.setCornerRadius(cornerRadii);
            view.setBackground(drawable);
        }
    }

}
