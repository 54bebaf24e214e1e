/*
 * LinearLayout that claims every touch gesture for itself in onInterceptTouchEvent.
 */
package com.fenlezo.siye.widge.linearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 禁止所有子View被点击
 */
public class LinearLayoutNoChildClick extends LinearLayout {
    public LinearLayoutNoChildClick(Context context) {
        super(context);

    }

    public LinearLayoutNoChildClick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutNoChildClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true even for ACTION_DOWN means children never get any event of a gesture, and the
     * whole gesture goes to this layout's own onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
