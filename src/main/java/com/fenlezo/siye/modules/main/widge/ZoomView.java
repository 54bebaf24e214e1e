/*
 * Stretches an attached image's height while a downward pull runs past the top of this list, then
 * lets the normal over-scroll handling run.
 */
package com.fenlezo.siye.modules.main.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

public class ZoomView extends ListView {

    private int mHeight;
    private ImageView imageView;

    public ZoomView(Context context) {
        super(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeight = 100;
    }

    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A negative deltaY means the list is being pulled past its top edge. Only that case resizes
     * the image. The super call still runs in every case, so the scroll result comes from the
     * framework.
     */
    @Override
    protected boolean overScrollBy(
            int deltaX, int deltaY, int scrollX, int scrollY,
            int scrollRangeX, int scrollRangeY, int maxOverScrollX,
            int maxOverScrollY, boolean isTouchEvent) {
        // 下拉越界时拉伸图片高度
        if (deltaY < 0 && imageView != null) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Subtracting a negative delta grows the height, e.g. height 300 and deltaY -20 gives
            // 320. requestLayout applies the new size.
            params.height = imageView.getHeight() - deltaY;
            imageView.requestLayout();
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
                isTouchEvent);
    }
}
