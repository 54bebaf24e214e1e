/*
 * A ConstraintLayout whose height is forced to its width times an aspect ratio, which is read from
 * the ProportionConstrainLayout styleable or defaults to 5.8.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.fenlezo.siye.R;

public class ProportionConstrainLayout extends ConstraintLayout {

    private double aspectRatio = 5.8;

    public ProportionConstrainLayout(Context context) {
        super(context);
    }

    public ProportionConstrainLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public ProportionConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attributes) {
        TypedArray attr = getContext().obtainStyledAttributes(attributes, R.styleable.ProportionConstrainLayout);
        // The one-argument constructor skips this read and keeps the 5.8 default.
        aspectRatio = attr.getFloat(0, 5.8f);
        attr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent spec alone; the height measured here is replaced below.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth();

        // Both dimensions are fixed as EXACTLY before the normal constraint pass, so children are
        // measured against the final size. For example, a width of 200px with ratio 5.8 yields a
        // height of 1160px.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * aspectRatio), MeasureSpec.EXACTLY);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
