/*
 * Clips its drawn children to rounded corners, with a separate radius for each corner.
 * dispatchDraw draws the children into an offscreen layer, then fills each corner's sliver with a
 * DST_OUT paint, which removes those pixels from the layer before restore composites it. Radii
 * come from the RoundAngleFrameLayout attributes; each corner falls back to the shared radius
 * value and then to 0.
 */
package com.fenlezo.siye.widge.constrainLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.fenlezo.siye.R;

/**
 * 控制四个角的圆角大小
 *
 * PorterDuffXfermode
 * 图层混合 ： 前提条件 正常绘制显示上去的 View 称之为Dst，即目标
 * 后绘制的图形称之为 Src，即原图性
 *
 */
public class RoundAngleConstrainLayout extends ConstraintLayout {

    private Paint fillPaint;

    private Paint layerPaint;

    private float topLeftRadius;

    private float topRightRadius;

    private float bottomLeftRadius;

    private float bottomRightRadius;

    public RoundAngleConstrainLayout(Context context) {
        this(context, null);
    }

    public RoundAngleConstrainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes all four radii stay 0, so each corner draw is skipped and the
        // children draw unclipped.
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);
            float radius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_radius, 0);

            topLeftRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_topLeftRadius, radius);
            topRightRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_topRightRadius, radius);
            bottomLeftRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_bottomLeftRadius, radius);
            bottomRightRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_bottomRightRadius, radius);

            typedArray.recycle();
        }

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // With DST_OUT only the paint's alpha matters: opaque white fully removes the layer's
        // pixels wherever a corner path is filled.
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        // A null xfermode means the layer is composited back with normal source-over blending.
        layerPaint.setXfermode(null);
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        // The offscreen layer confines the erasing to what is drawn between saveLayer and restore.
        // Without it, DST_OUT would act on whatever was already on the canvas.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // The corners are drawn after the children so that they erase the children's pixels; drawn
        // before, there would be nothing to remove.
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
    }

    // 画左上角
    private void drawTopLeftCorner(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            // The path runs along the two straight edges of the corner square, then back along the
            // quarter arc of the circle of radius r centred at (r, r). For example, r = 20 removes
            // the part of the 20 by 20 square outside that arc.
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    // 画右上角
    private void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            // The oval is the 2r square at the right edge; starting at 0 degrees and sweeping -90
            // traces from the right edge at height r up to the top edge, which closes the sliver.
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    // 画左下角
    private void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    // 画右下角
    private void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            // Starting at 0 degrees and sweeping 90 runs from the right edge down to the bottom
            // edge, matching the point the preceding line ends on.
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }
}
