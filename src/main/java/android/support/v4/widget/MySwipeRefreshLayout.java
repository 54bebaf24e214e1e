package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SwipeRefreshLayout whose pull-to-refresh gesture can be switched off while its children keep
 * scrolling and taking touches.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * SwipeRefreshLayout ignores the pull gesture while disabled; children stay enabled.
     */
    public void setRefreshEnable(boolean enable) {
        setEnabled(enable);
    }
}
