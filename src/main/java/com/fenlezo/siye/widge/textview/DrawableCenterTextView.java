package com.fenlezo.siye.widge.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Keeps a left compound drawable next to the text and centres the two together, for
 * icon-and-label buttons. The centring applies to left gravity; with other gravities the text view
 * lays out as usual.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null && getLineCount() <= 1
                && (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            float bodyWidth = getPaint().measureText(getText().toString())
                    + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            // Shifting by half the free space centres the drawable and the text together.
            canvas.translate((contentWidth - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
