/*
 * A text view that moves its text and its top compound drawable, or else its bottom one, as one
 * block to the vertical centre before each draw, by adjusting padding and shifting the canvas.
 */
package com.fenlezo.siye.utils.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DrawableVerticalTextView extends AppCompatTextView {

    public DrawableVerticalTextView(Context context) {
        this(context, null);
    }

    public DrawableVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    public DrawableVerticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas = getTopCanvas(canvas);
        super.onDraw(canvas);
    }

    private Canvas getTopCanvas(Canvas canvas) {
        Drawable[] mDrawables = getCompoundDrawables();
        if (mDrawables != null) {
            // getCompoundDrawables gives left, top, right and bottom in that order, so index 1 is
            // the top drawable and index 3 is the bottom one used as a fallback.
            Drawable mDrawableTop = mDrawables[1];
            if (mDrawableTop == null) {
                mDrawableTop = mDrawables[3];
            }
            if (mDrawableTop == null) {
                // With neither drawable present, drawing is left unchanged.
                return canvas;
            }
            float mTextHeight = this.getPaint().getTextSize();
            float mDrawableHeight = mDrawableTop.getIntrinsicHeight();
            float mDrawablePadding = this.getCompoundDrawablePadding();
            float mTotalHeight = (mTextHeight + mDrawablePadding + mDrawableHeight);
            // For a 100 px tall view with text size 20, drawable padding 10 and a 30 px drawable,
            // the block is 60 px, paddingTop becomes 40 and the canvas moves up 20 px.
            int paddingTop = (int) (this.getHeight() - mTotalHeight);
            this.setPadding(this.getPaddingLeft(), paddingTop, this.getPaddingRight(), 0);
            // shift the content up so text and drawable end up vertically centered
            canvas.translate(0, (mTotalHeight - this.getHeight()) / 2);
        }
        return canvas;
    }
}
