/*
 * Draws a horizontal track with a highlighted span between two round thumbs and lets the user drag
 * either thumb to a whole-number value. valueToX and xToValue convert between values and
 * positions. They map the bounds onto a track that starts one thumb radius inside each padding
 * edge. ACTION_DOWN picks one thumb, and the rest of the gesture moves only that thumb, which can
 * never pass the other one. setRange sets both values from code. Every change redraws the view and
 * reports to the listener; isFromUser is true for drags and false for setRange.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider with two thumbs that pick a whole-number range between the bounds given in the layout as
 * android:valueFrom and android:valueTo (0 to 100 when absent).
 */
public class RangeSeekBar extends View {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * The bounds are fixed at construction, and maxValue is always above minValue, so valueToX
     * never divides by zero.
     */
    private final float minValue;
    private final float maxValue;
    private float leftValue;
    private float rightValue;
    private final float thumbRadius;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Chosen on ACTION_DOWN and kept for the rest of the gesture.
     */
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
    }

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float from = attrs == null ? 0f : attrs.getAttributeFloatValue(ANDROID_NS, "valueFrom", 0f);
        float to = attrs == null ? 100f : attrs.getAttributeFloatValue(ANDROID_NS, "valueTo", 100f);
        minValue = Math.min(from, to);
        // Reversed bounds are swapped by min and max. Equal bounds would leave no range, so the
        // upper bound becomes minValue + 100: valueFrom and valueTo both 5 give a range of 5 to
        // 105.
        maxValue = Math.max(from, to) > minValue ? Math.max(from, to) : minValue + 100f;
        leftValue = minValue;
        rightValue = maxValue;
        float density = context.getResources().getDisplayMetrics().density;
        // The thumb radius is 12 dp. trackStart and trackEnd move the track in by this amount, so
        // thumbs at either end stay inside the view.
        thumbRadius = 12 * density;
        trackPaint.setColor(Color.parseColor("#e5e5e5"));
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.parseColor("#249ffd"));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbBorderPaint.setColor(Color.parseColor("#249ffd"));
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(density);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the thumbs to the given values, kept within the bounds.
     */
    public void setRange(float left, float right) {
        // Ordering comes before clamping, so left never ends above right. With bounds 0 to 100,
        // setRange(80, 20) gives 20 and 80, and setRange(-5, 150) gives 0 and 100. Unlike drags,
        // these values are not rounded.
        leftValue = clamp(Math.min(left, right));
        rightValue = clamp(Math.max(left, right));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one thumb's diameter plus 2 px and the top and bottom padding; the
        // parent decides the width.
        int height = (int) (thumbRadius * 2 + 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float startX = trackStart();
        float endX = trackEnd();
        canvas.drawLine(startX, cy, endX, cy, trackPaint);
        float leftX = valueToX(leftValue);
        float rightX = valueToX(rightValue);
        canvas.drawLine(leftX, cy, rightX, cy, rangePaint);
        for (float x : new float[]{leftX, rightX}) {
            canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
            canvas.drawCircle(x, cy, thumbRadius, thumbBorderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = xToValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The thumb nearer to the touch is dragged; on a tie the one that can move is.
                draggingLeft = Math.abs(value - leftValue) < Math.abs(value - rightValue)
                        || (leftValue == rightValue && value < leftValue);
                // Stops a scrolling parent from taking over the drag once it has started.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveThumb(float value) {
        // Drags snap to whole numbers, so 41.6 becomes 42.
        float rounded = Math.round(value);
        if (draggingLeft) {
            // The left thumb stops at the right thumb, and the branch below stops the right thumb
            // at the left one, so the thumbs can meet but never cross.
            rounded = Math.min(rounded, rightValue);
            // When the rounded value has not changed there is no redraw and no callback, so moves
            // smaller than one step report nothing.
            if (rounded == leftValue) return;
            leftValue = rounded;
        } else {
            rounded = Math.max(rounded, leftValue);
            if (rounded == rightValue) return;
            rightValue = rounded;
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(float value) {
        // A straight linear map: with bounds 0 to 100 and a track from 20 to 220 px, value 25 sits
        // at 20 + 0.25 × 200 = 70 px.
        return trackStart() + (value - minValue) / (maxValue - minValue) * (trackEnd() - trackStart());
    }

    private float xToValue(float x) {
        float width = trackEnd() - trackStart();
        // In a view narrower than two thumb radii the width is zero or less, so every touch maps
        // to minValue.
        float fraction = width <= 0 ? 0 : (x - trackStart()) / width;
        // Touches beyond either end of the track are held to the bounds.
        return clamp(minValue + fraction * (maxValue - minValue));
    }
}
