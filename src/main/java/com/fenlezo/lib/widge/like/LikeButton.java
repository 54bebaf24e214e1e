/*
 * Draws a heart that flips between a filled liked look and an outlined unliked look on each click,
 * with a scale bounce when it becomes liked. setLiked, setChecked and toggle all go through the
 * one liked field, and a change there triggers a redraw. onSizeChanged builds the heart path and
 * stroke width from the padded size. onDraw then only picks the colour and fill style from the
 * field.
 */
package com.fenlezo.lib.widge.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Heart that toggles between liked (filled) and not liked (outline) when tapped, with a short
 * bounce. A touch listener that consumes the touch keeps it from toggling.
 */
public class LikeButton extends View implements Checkable {

    private static final int LIKED_COLOR = 0xFFFF4A6C;
    private static final int UNLIKED_COLOR = 0xFFAAAAAA;
    private static final int DEFAULT_SIZE_DP = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so that a tap reaches performClick and toggles the heart even when no click
        // listener is set.
        setClickable(true);
    }

    public void setLiked(boolean liked) {
        // Only a real change redraws; setting the same state again does nothing.
        if (this.liked != liked) {
            this.liked = liked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return liked;
    }

    @Override
    public void setChecked(boolean checked) {
        setLiked(checked);
    }

    @Override
    public void toggle() {
        setLiked(!liked);
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick runs, so a click listener reading isChecked
        // already sees the new value.
        toggle();
        // The bounce plays only when the heart becomes liked: it snaps to 60% size and grows back
        // to full size over 250 ms.
        if (liked) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(250).start();
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 24dp rounded to whole pixels, e.g. density 2.75 gives 66 + 0.5 =
        // 66.5, cast to 66. resolveSize lets an exact parent size, or a smaller at-most limit, win
        // over it.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A heart of two arcs meeting in a point, fitted into the padded square at the centre.
        float side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) * 0.9f;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2;
        heart.reset();
        heart.moveTo(left + side / 2, top + side * 0.3f);
        heart.cubicTo(left + side * 0.2f, top - side * 0.05f, left - side * 0.2f, top + side * 0.5f, left + side / 2, top + side);
        heart.cubicTo(left + side * 1.2f, top + side * 0.5f, left + side * 0.8f, top - side * 0.05f, left + side / 2, top + side * 0.3f);
        heart.close();
        // The stroke width scales with the heart, e.g. side 60 px gives a 5 px outline; it only
        // shows in the unliked stroke style.
        paint.setStrokeWidth(side / 12);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(liked ? LIKED_COLOR : UNLIKED_COLOR);
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
    }
}
