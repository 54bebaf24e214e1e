/*
 * A FrameLayout whose children can be cut off from touches by a flag.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MyClickFrameLayout extends FrameLayout {

    public MyClickFrameLayout(@NonNull Context context) {
        super(context);
    }

    public MyClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * While the flag is true, each gesture goes to this layout's own onTouchEvent instead of to
     * its children. The flag is read on every event, so changing it takes effect mid-gesture. The
     * default of false leaves normal dispatch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //拦截点击事件，使子控件不可点击
        return isInterceptTouch();
    }

    private boolean interceptTouch = false;

    public boolean isInterceptTouch() {
        return interceptTouch;
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }
}
