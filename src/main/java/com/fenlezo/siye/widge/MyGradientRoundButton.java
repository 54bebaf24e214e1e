/*
 * Draws a rounded rectangle filled with a horizontal two-colour gradient, plus a centred text
 * label. Colours, radius, text and press behaviour come from XML. The current colour pair drives
 * drawing; when pressEffect is set, touches swap it to the press pair and back, and the setters
 * change the current pair, text colour or text and then redraw.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenlezo.siye.R;
import com.fenlezo.siye.utils.SystemUtils;

/**
 * 自定义渐变色圆角按钮
 */
public class MyGradientRoundButton extends View {

    private String text;
    private int textColor;
    private float textSize;
    private RectF bounds;
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint();
    private LinearGradient gradient;
    //四个角的圆角半径
    private float cornerRadius;
    //第一次装填的起始渐变色
    private int startColor;
    //第一次装填的结束渐变色
    private int endColor;
    //点击效果开关，默认为false，没有效果
    private boolean pressEffect;
    //点击效果起始色
    private int pressStartColor;
    //点击效果结束色
    private int pressEndColor;
    //当前背景起始色
    private int currentStartColor;
    //当前背景结束色
    private int currentEndColor;

    public MyGradientRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyGradientRoundButton);

            // Indices are positions in the MyGradientRoundButton styleable array. The radius
            // defaults to 10dp via SystemUtils.dpToPx, and textSize defaults to 32 pixels, since
            // getDimension returns pixels.
            startColor = a.getColor(7, getResources().getColor(R.color.btn_color_start));
            endColor = a.getColor(4, getResources().getColor(R.color.btn_color_end));
            cornerRadius = a.getDimension(8, SystemUtils.dpToPx(context, 10));
            pressEffect = a.getBoolean(3, false);
            pressStartColor = a.getColor(6, getResources().getColor(R.color.btn_color_PStart));
            pressEndColor = a.getColor(5, getResources().getColor(R.color.btn_color_PEnd));
            text = a.getString(0);
            textColor = a.getColor(1, getResources().getColor(R.color.black));
            textSize = a.getDimension(2, 32);

            // startColor and endColor stay as the resting pair that a touch release returns to;
            // only the current pair is painted.
            currentStartColor = startColor;
            currentEndColor = endColor;

            a.recycle();
        }


        // Being clickable lets super.onTouchEvent consume ACTION_DOWN, so the later UP or CANCEL
        // that restores the colours still reaches this view.
        setClickable(true);
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw relies on bounds, which is set here before the first draw once the view has a
        // size.
        bounds = new RectF(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gradient runs from x=0 to the canvas width minus horizontal padding and clamps
        // beyond it. For example, width 200 with 10px padding on each side ends at 180, and
        // 180–200 stays the end colour. It is rebuilt on every draw, so colour changes appear.
        gradient = new LinearGradient(0, 0, canvas.getWidth() - getPaddingLeft() - getPaddingRight(), 0,
                new int[]{currentStartColor, currentEndColor}, null, Shader.TileMode.CLAMP);
        fillPaint.setShader(gradient);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt metricsInt = textPaint.getFontMetricsInt();
        // Centres the font box vertically and converts it to a baseline. For example, height 100
        // with metrics top -30 and bottom 8 gives (100 - 8 - 30) / 2 + 30 = 61.
        float top = bounds.top + (bounds.bottom - bounds.top -
                metricsInt.bottom + metricsInt.top) / 2 - metricsInt.top;
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, canvas.getWidth() / 2, top, textPaint);
        }
    }


    /**
     * 设置点击效果
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pressEffect) {
            // Invalidating before the switch still shows the new colours, because the redraw
            // happens later.
            invalidate();
            // Only DOWN, UP and CANCEL switch colours. UP and CANCEL restore the attribute colours,
            // replacing any set through setGradientColors or setBgColor.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    currentStartColor = pressStartColor;
                    currentEndColor = pressEndColor;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    currentStartColor = startColor;
                    currentEndColor = endColor;
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setText(String text) {
        // Null or empty text is ignored, so the label cannot be cleared through this method.
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            invalidate();
        }
    }

    //更改渐变背景色
    public void setGradientColors(int startColor, int endColor) {
        currentStartColor = startColor;
        currentEndColor = endColor;
        invalidate();
    }

    //更改当前背景色
    public void setBgColor(int color) {
        currentStartColor = color;
        currentEndColor = color;
        invalidate();
    }

    //设置字体颜色
    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }


}
