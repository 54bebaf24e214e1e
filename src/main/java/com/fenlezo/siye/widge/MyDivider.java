/*
 * Draws a horizontal divider of three coloured segments across the full height of the view: a
 * start segment of width startInset, a centre line, and an end segment of width endInset, all read
 * from XML attributes.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.fenlezo.siye.R;

/**
 * 自定义颜色分割线
 */
public class MyDivider extends View {

    //起始背景颜色
    private int startColor;
    //结尾背景颜色
    private int endColor;
    //起始缩进距离
    private float startInset;
    //结束缩进距离
    private float endInset;
    //中间线颜色
    private int centerColor;

    public MyDivider(Context context) {
        super(context);
    }

    public MyDivider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);

    }

    public MyDivider(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }


    /**
     * Side colours default to -1, which as an ARGB int is opaque white, and insets default to 0,
     * which leaves the side segments empty. A view built with only a Context skips this, so every
     * colour stays 0, fully transparent.
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyDivider);
        centerColor = a.getColor(0, context.getResources().getColor(R.color.dividing));
        startColor = a.getColor(1, -1);
        endColor = a.getColor(4, -1);
        startInset = a.getDimension(2, 0);
        endInset = a.getDimension(3, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();

        int height = getHeight();
        int width = getWidth();
        // The stroke width equals the height and the lines run through height / 2, so each segment
        // fills the view vertically. For example, width 300 with insets 20 and 40 gives segments
        // 0–20, 20–260 and 260–300.
        paint.setStrokeWidth(height);

        //起始背景
        paint.setColor(startColor);
        canvas.drawLine(0, height / 2, startInset, height / 2, paint);

        //中间线
        paint.setColor(centerColor);
        canvas.drawLine(startInset, height / 2, width - endInset, height / 2, paint);

        //结束背景
        paint.setColor(endColor);
        canvas.drawLine(width - endInset, height / 2, width, height / 2, paint);
    }


}
