/*
 * Sizes an ImageView so its height follows its width at a fixed width-to-height ratio, taken from
 * layout attributes when the view is inflated.
 */
package com.fenlezo.lib.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenlezo.lib.R;

/**
 * ImageView whose height is its width divided by the proportion attribute (width to height,
 * 5.8 by default): a width of 580 px gives a height of 100 px.
 */
public class ProportionImageView extends ImageView {

    /**
     * Views built in code keep this value, because the one-argument constructor reads no
     * attributes.
     */
    private float proportion = 5.8f;

    public ProportionImageView(Context context) {
        super(context);
    }

    public ProportionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readProportion(attrs);
    }

    public ProportionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readProportion(attrs);
    }

    private void readProportion(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProportionImageView);
        proportion = a.getFloat(R.styleable.ProportionImageView_proportion, 5.8f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec's size is used whatever its mode; the incoming height spec is ignored.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width / proportion), MeasureSpec.EXACTLY));
        // Overrides what super measured, so the final size is width by width / proportion,
        // truncated: 300 px at 5.8 gives 51 px.
        setMeasuredDimension(width, (int) (width / proportion));
    }
}
