/*
 * Takes every touch away from its children, so the layout handles taps itself and the children
 * never see them.
 */
package com.fenlezo.siye.widge.relativelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 禁止所有子View被点击
 */
public class RelativeLayoutNoChildClick extends RelativeLayout {
    public RelativeLayoutNoChildClick(Context context) {
        super(context);
    }

    public RelativeLayoutNoChildClick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutNoChildClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every touch goes to this layout, so no child is ever clicked.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting from the down event on means children get no part of any gesture, and the
        // layout's own onTouchEvent and click listener handle it.
        return true;
    }
}
