/*
 * Clips everything its children draw to a rounded rectangle the size of the view. Radii are read
 * from attributes once in the constructor, the clip path is rebuilt from them on each size change,
 * and child drawing runs inside that clip.
 */
package com.fenlezo.lib.widge.floatlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenlezo.lib.R;

/**
 * FrameLayout that clips its children to rounded corners. radius sets all four corners; each
 * corner attribute overrides it for that corner.
 */
public class RoundAngleFrameLayout extends FrameLayout {

    /**
     * An x and a y radius for each corner, eight values as Path.addRoundRect expects.
     */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes every radius stays 0, so the clip is a plain rectangle.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);
            float radius = a.getDimension(R.styleable.RoundAngleFrameLayout_radius, 0);
            setCorner(0, a.getDimension(R.styleable.RoundAngleFrameLayout_topLeftRadius, radius));
            setCorner(1, a.getDimension(R.styleable.RoundAngleFrameLayout_topRightRadius, radius));
            setCorner(2, a.getDimension(R.styleable.RoundAngleFrameLayout_bottomRightRadius, radius));
            setCorner(3, a.getDimension(R.styleable.RoundAngleFrameLayout_bottomLeftRadius, radius));
            a.recycle();
        }
    }

    /**
     * Corners in Path order: top left, top right, bottom right, bottom left.
     */
    private void setCorner(int corner, float radius) {
        // Corner 2, bottom right, fills indexes 4 and 5; equal x and y radii give circular
        // corners.
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset first, or the new outline would be added to the old one.
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Save and restore confine the clip to the children's drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
