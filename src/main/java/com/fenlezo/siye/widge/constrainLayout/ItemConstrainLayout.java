/*
 * A list row that inflates layout_me_item into itself. It shows a title with an optional left
 * icon, taken from the title_label and left_icon attributes, and a red-dot image that getIvRed
 * exposes to callers.
 */
package com.fenlezo.siye.widge.constrainLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlezo.siye.R;

public class ItemConstrainLayout extends ConstraintLayout {

    private String label;

    private int leftIconRes;

    private ImageView redDot;

    private TextView titleView;

    public ItemConstrainLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public ItemConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Attributes are read before inflating because inflateView applies label and leftIconRes as
     * soon as the views exist. With no attributes, the label stays null and the icon id stays 0,
     * which sets no left drawable.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemConstrainLayout);
            label = typedArray.getString(R.styleable.ItemConstrainLayout_title_label);
            leftIconRes = typedArray.getResourceId(R.styleable.ItemConstrainLayout_left_icon, 0);
            typedArray.recycle();
        }
        inflateView(context);
    }

    private void inflateView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_me_item, this);
        titleView = rootView.findViewById(R.id.tv_left_img_title);
        titleView.setText(label);
        titleView.setCompoundDrawablesWithIntrinsicBounds(leftIconRes, 0, 0, 0);
        redDot = rootView.findViewById(R.id.iv_red);
    }

    public ImageView getIvRed() {
        return redDot;
    }

    public void setLeftContent(int res) {
        titleView.setText(res);
    }

    /**
     * Returns whatever the title shows now, including text set through setLeftContent.
     */
    public String getLeftContext() {
        return titleView.getText().toString();
    }
}
