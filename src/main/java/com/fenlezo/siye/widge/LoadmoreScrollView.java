/*
 * A ScrollView that tells a single registered listener, on each scroll change, whether its content
 * has reached the bottom.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 一个监听滑动到底部的 ScrollView
 */
public class LoadmoreScrollView extends ScrollView {
    public LoadmoreScrollView(Context context) {
        super(context);
    }

    private int count = 0;


    public LoadmoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // The content is at the bottom when the first child's measured height is no more than the
        // visible height plus the scroll offset. For example, child 2000, view 800 and scrollY
        // 1200 give 2000 ≤ 2000. This needs a child to be present.
        if (getChildAt(0).getMeasuredHeight() <= getHeight() + getScrollY()) {
            //已经达到底部
            count += 1;
            if (count == 1 && onScrollToBottom != null) {
                onScrollToBottom.onBottomStateChanged(true);
                count = 0;
            }

        } else {
            //还没达到底部
            count = 0;
            if (onScrollToBottom != null) {
                onScrollToBottom.onBottomStateChanged(false);
            }
        }
    }

    private ScrollToBottomListener onScrollToBottom;

    public void setOnScrollToBottomLintener(ScrollToBottomListener listener) {
        this.onScrollToBottom = listener;
    }

    public interface ScrollToBottomListener {
        public void onBottomStateChanged(boolean isBottom);
    }


}
