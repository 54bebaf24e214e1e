/*
 * Compound view that inflates a fixed layout into itself and sets up two DrawableCenterTextView
 * labels, one left and one right, from XML attributes. Each constructor first copies the styled
 * attributes into fields through initView, then calls llViewInfo to apply them to the inflated
 * children. Inflation therefore has to come after the attribute read. Afterwards the public
 * setters write straight to the cached child views.
 */
package com.fenlezo.siye.widge.framelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fenlezo.siye.R;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class MyFrameLayout extends FrameLayout {

    private int leftTextColor;
    private int rightTextColor;
    private String leftText;
    private String rightText;
    private float leftTextSize;
    private float rightTextSize;
    private float leftRightPadding;
    private float topBottomPadding;
    private int leftTextImg;
    private int leftTextRightImg;
    private int rightTextImg;
    private float rightTextDrawablePadding;
    private float leftTextDrawablePadding;
    private DrawableCenterTextView dctv_right;
    private DrawableCenterTextView dctv_left;


    public MyFrameLayout(Context context) {
        super(context);
        initView(context, null);
    }


    public MyFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        // With no AttributeSet every field keeps its Java default: null text, colour 0 (fully
        // transparent), text size 0, padding 0 and no drawables.
        if (attrs != null) {
            // Attributes are read by position in the styleable array, so each index here has to
            // match the order of the attributes in R.styleable.MyFrameLayout.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyFrameLayout);
            leftText = typedArray.getString(1);
            leftTextColor = typedArray.getColor(2, 0xffaaaaaa);
            // The 28F fallback is in pixels, like every getDimension result; it is turned into sp
            // only when applied in llViewInfo.
            leftTextSize = typedArray.getDimension(6, 28F);
            // Resource id 0 means no drawable when it is later passed to the compound-drawable
            // setter.
            leftTextImg = typedArray.getResourceId(4,0);
            leftTextRightImg = typedArray.getResourceId(5,0);

            rightText = typedArray.getString(7);
            rightTextColor = typedArray.getColor(8, 0xff222222);
            rightTextSize = typedArray.getDimension(11, 28F);
            rightTextImg = typedArray.getResourceId(10,0);

            rightTextDrawablePadding = typedArray.getDimension(9,8F);
            leftTextDrawablePadding = typedArray.getDimension(3,8F);

            leftRightPadding = typedArray.getDimension(0,0F);
            topBottomPadding = typedArray.getDimension(12,0F);

            typedArray.recycle();
        }
        llViewInfo(context);
    }

    private void llViewInfo(Context context) {
        // Inflating with this as root attaches the layout to this FrameLayout and returns this, so
        // the lookups below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_w_w_framelayout,this);
        View fl_info = view.findViewById(R.id.fl_info);
        // The horizontal padding goes on both left and right and the vertical padding on both top
        // and bottom, each cast from float pixels to int.
        fl_info.setPadding((int) leftRightPadding, (int) topBottomPadding, (int) leftRightPadding, (int) topBottomPadding);
        dctv_left = (DrawableCenterTextView) view.findViewById(R.id.dctv_left);
        dctv_right = (DrawableCenterTextView) view.findViewById(R.id.dctv_right);
        dctv_left.setText(leftText);
        dctv_left.setTextColor(leftTextColor);
        // TextView.setTextSize(float) treats its argument as sp, while leftTextSize is in pixels,
        // hence the conversion.
        dctv_left.setTextSize(SystemUtils.pxToSp(context,leftTextSize));

        dctv_right.setText(rightText);
        dctv_right.setTextColor(rightTextColor);
        dctv_right.setTextSize(SystemUtils.pxToSp(context,rightTextSize));

        // The relative compound-drawable setter needs API 17, so older devices show no drawables,
        // while the drawable padding below is still applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            // Slot order is start, top, end, bottom: the left label may carry a start and an end
            // icon, the right label only an end icon.
            dctv_left.setCompoundDrawablesRelativeWithIntrinsicBounds(leftTextImg, 0, leftTextRightImg, 0);
            dctv_right.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, rightTextImg, 0);
        }
        dctv_right.setCompoundDrawablePadding((int) rightTextDrawablePadding);
        dctv_left.setCompoundDrawablePadding((int) leftTextDrawablePadding);

    }

    public void setRightText(String text) {
        dctv_right.setText(text);
    }

    public void setRightText(Spanned text) {
        dctv_right.setText(text);
    }

    public void setLeftText(String text) {
        dctv_left.setText(text);
    }
    public DrawableCenterTextView getDctv_right() {
        return dctv_right;
    }

    /**
     * This only swaps the cached reference; the inflated child stays in the layout, and later
     * setRightText calls go to the new view.
     */
    public void setDctv_right(DrawableCenterTextView dctv_right) {
        this.dctv_right = dctv_right;
    }

    public DrawableCenterTextView getDctv_left() {
        return dctv_left;
    }

    public void setDctv_left(DrawableCenterTextView dctv_left) {
        this.dctv_left = dctv_left;
    }
}
