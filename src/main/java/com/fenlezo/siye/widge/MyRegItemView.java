/*
 * Builds a registration form row from item_reg_baseinfo, with a left label and icon and a right
 * value text and icon. The row is configured from XML attributes and exposes the right text as the
 * row's result value.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlezo.siye.R;

public class MyRegItemView extends RelativeLayout {
    private TextView leftTextView;
    private TextView rightTextView;
    private ImageView rightImageView;
    private ImageView leftImageView;


    public MyRegItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_reg_baseinfo, this, true);
        leftTextView = (TextView) this.findViewById(R.id.tv_left_msg);
        rightTextView = (TextView) this.findViewById(R.id.tv_right_msg);
        rightImageView = (ImageView) this.findViewById(R.id.iv_right);
        leftImageView = (ImageView) this.findViewById(R.id.iv_left);

        // Attributes are read by index within the MyRegItemView styleable: 0 left icon, 1 left
        // text, 2 right hint, 3 right icon, 4 initial right text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRegItemView);
        if (typedArray != null) {
            String leftHint = typedArray.getString(1);
            String rightBeHint = typedArray.getString(4);
            String rightHint = typedArray.getString(2);
            // Without this attribute the right icon falls back to ic_right.
            int rightImageView_src = typedArray.getResourceId(3, R.mipmap.ic_right);
            rightImageView.setImageResource(rightImageView_src);
            int leftImageViewSrc = typedArray.getResourceId(0, 0);
            // A resource id of 0 means no left icon was given, so the left image keeps the
            // visibility set in its layout.
            if(leftImageViewSrc!=0){
                leftImageView.setImageResource(leftImageViewSrc);
                leftImageView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(rightHint)) {
                rightTextView.setHint(rightHint);
            }
            if (!TextUtils.isEmpty(leftHint)) {
                leftTextView.setText(leftHint);
            }

            if (!TextUtils.isEmpty(rightBeHint)) {
                rightTextView.setText(rightBeHint);
            }
            typedArray.recycle();
        }
    }


    public void setRightResult(String result) {
        // Null or empty results are ignored, so this cannot clear the field; cleanRightContent
        // does that.
        if (!TextUtils.isEmpty(result)) {
            rightTextView.setText(result);
        };
    }

    public void cleanRightContent() {
            rightTextView.setText("");
    }

    public String getRightResult() {
        // Returns only entered text, never the hint, so a row that was never filled yields an
        // empty string.
        return rightTextView.getText().toString();
    }

}
