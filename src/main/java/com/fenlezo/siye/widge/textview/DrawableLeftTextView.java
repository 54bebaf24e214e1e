/*
 * When gravity is left, centres a single-line label and its left icon together by shifting the
 * canvas before the normal text drawing.
 */
package com.fenlezo.siye.widge.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Draws the text and its left compound drawable as one block, centered horizontally (with left
 * gravity).
 */
public class DrawableLeftTextView extends AppCompatTextView {

    public DrawableLeftTextView(Context context) {
        super(context);
    }

    public DrawableLeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableLeftTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        // The shift applies only to a single line with a left icon and left gravity; every other
        // case draws as usual.
        if (left != null && getLineCount() <= 1
                && (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + getCompoundDrawablePadding() + left.getIntrinsicWidth();
            // With a content width of 200, text 80, drawable padding 8 and an icon 32 wide, the
            // block is 120 wide and the canvas shifts by (200 − 120) / 2 = 40 px.
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
