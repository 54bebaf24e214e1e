/*
 * An AsyncImageView whose height follows its width. XML may set a width-to-height ratio, and
 * measuring divides an exact width by it.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.fenlezo.lib.R;

import io.rong.imkit.widget.AsyncImageView;

public class MyAsyncImageView extends AsyncImageView {

    public MyAsyncImageView(Context context) {
        super(context);
    }

    public MyAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Width-to-height ratio; views built with only a Context keep 5.8.
     */
    private double proportion = 5.8;

    private void init(AttributeSet attributeSet) {
        Context mContext = getContext();
        TypedArray a = mContext.obtainStyledAttributes(attributeSet,
                R.styleable.ProportionImageView);
        proportion = a.getFloat(0, 5.8f);//如果没有设置proportion参数，默认为5.8
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int imgWidthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        int imgWidthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int imgHeightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int imgHeightSpecSize = MeasureSpec.getSize(heightMeasureSpec);



        if (imgWidthSpecMode != MeasureSpec.EXACTLY) {
            //非精确值时将ImageView的宽和高都设为0，否则高根据宽和比例计算
            imgWidthSpecSize = 0;
        }
        // For example, an exact 580px width with ratio 5.8 gives a height of 100, while any
        // non-exact width gives 0 by 0. The height spec never affects the result.
        int imgHeightSpecSizeNew = (int)(imgWidthSpecSize / proportion);



        // super.onMeasure runs so AsyncImageView can measure, but its size is then overwritten by
        // setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(imgWidthSpecSize, imgHeightSpecSizeNew);

    }
}
