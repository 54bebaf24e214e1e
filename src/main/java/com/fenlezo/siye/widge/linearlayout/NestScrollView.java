/*
 * ScrollView that shares vertical drags with an ancestor that can intercept touches. It intercepts
 * every move itself, so drags scroll it rather than its children. In onTouchEvent it asks
 * ancestors not to intercept, except when the finger moves downward while the view is scrolled to
 * the top, which leaves that pull to the parent. lastDownY is shared by both handlers and is set
 * on each down event.
 */
package com.fenlezo.siye.widge.linearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.fenlezo.lib.util.LogUtils;

public class NestScrollView extends ScrollView {

    private Context mContext;

    public NestScrollView(Context context) {
        super(context);
        init(context);
    }

    public NestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NestScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Y coordinate of the latest ACTION_DOWN, relative to this view; moves are compared against it
     * to find the drag direction.
     */
    float lastDownY;    //手指点击位置
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept;
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                LogUtils.log("srrv_flush", "onInterceptTouchEvent_down");
                lastDownY = ev.getY();
                intercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.log("srrv_flush", "onInterceptTouchEvent_move");
                // Taking every move from the children means a child still sees the down but loses
                // the gesture once the finger moves.
                intercept = true;
                break;
            default:
                intercept = super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The superclass runs first so scrolling is handled before the parent permission is
        // updated.
        boolean handled = super.onTouchEvent(ev);

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastDownY = ev.getY();
                //由父view 决定本身是否拦截事件，如果父view拦截，则子view就接收不到事件
                parentRequestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Let the parent intercept only when pulling down while already at the top
                boolean disallow = !((ev.getY() -lastDownY > 0) && (getScrollY() == 0));
                if(disallow){
                    parentRequestDisallowInterceptTouchEvent(true);
                } else{
                    parentRequestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        return handled;
    }

    /**
     * A detached view has no parent, so the request is skipped instead of dereferencing null.
     */
    private void parentRequestDisallowInterceptTouchEvent(boolean isForbiddenTouchEvent) {
        ViewParent parent = getParent();
        if(parent!=null) {
            parent.requestDisallowInterceptTouchEvent(isForbiddenTouchEvent);
        }
    }
}
