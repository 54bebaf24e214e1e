/*
 * Lets a view be dragged with a finger inside fixed bounds, and tells a tap from a drag when the
 * finger lifts. Each move shifts the view by the raw-coordinate change since the last event,
 * clamps it to the bounds and lays it out directly. On release, a drag is written into
 * RelativeLayout margins, and the return value reports whether the gesture was a drag.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.utils.SystemUtils;

public class DragTouchListener implements View.OnTouchListener {

    private int startLeft;

    private int startTop;

    private int releaseLeft;

    private int releaseTop;

    private int startRawX;

    private int startRawY;

    /**
     * Set only on release: true after a drag, false after a tap. onTouch returns it for every
     * event, so down and move events return the value left by the previous gesture.
     */
    private  boolean consumed=false;

    private  int parentWidth;

    private  int parentHeight;

    public DragTouchListener(Context context){
        // The width and height that SystemUtils reports for this context are the right and bottom
        // drag limits; the left and top limits are 0.
        parentWidth= SystemUtils.getScreenWidth(context);
        parentHeight=SystemUtils.getScreenHeight(context);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                startRawX=(int) event.getRawX();
                startRawY=(int) event.getRawY();
                startLeft=v.getLeft();
                startTop=v.getTop();
            // Down has no break and runs on into move. There dx and dy are 0, so the view is only
            // clamped into bounds at its current place.
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - startRawX;
                int dy = (int) event.getRawY() - startRawY;
                //得到偏移量
                int left = v.getLeft() + dx;
                int top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;
                // Each edge is clamped while the width or height is kept. For example, with width
                // 100, limit 1080 and left 1000, right is 1100, so right becomes 1080 and left
                // becomes 980.
                if(left < 0){
                    left = 0;
                    right = left + v.getWidth();
                }
                if(right > parentWidth){
                    right = parentWidth;
                    left = right - v.getWidth();
                }
                if(top < 0){
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if(bottom > parentHeight){
                    bottom = parentHeight;
                    top = bottom - v.getHeight();
                }
                v.layout(left , top , right , bottom);
                // Resetting the reference point makes the next move add only its own increment.
                startRawX = (int) event.getRawX();
                startRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                v.postInvalidate();
                //记录离开的坐标
                releaseLeft=v.getLeft();
                releaseTop=v.getTop();
                //判断是点击还是滑动
                if(Math.abs(releaseLeft-startLeft)<10&&Math.abs(releaseTop-startTop)<10){
                    consumed=false;
                }else{
                    //保存拖动后的位置，防止重新布局时复位
                    final RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(v.getWidth(),v.getHeight());
                    layoutParams.leftMargin=v.getLeft();
                    layoutParams.topMargin=v.getTop();
                    layoutParams.setMargins(v.getLeft(),v.getTop(),0,0);
                    v.setLayoutParams(layoutParams);
                    consumed=true;
                }
                LogUtils.logWithTag("onTouchUp","dx:"+Math.abs(releaseLeft-startLeft)+"\t"
                        +"dy:"+Math.abs(releaseTop-startTop)+"\t"+consumed);
                break;
        }
        return consumed;
    }

}
