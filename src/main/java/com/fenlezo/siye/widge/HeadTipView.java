/*
 * Shows one tip line. The two-argument constructor inflates a layout into this LinearLayout, keeps
 * its TextView and styles it from XML attributes, and setTextContent later replaces the text.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlezo.siye.R;

public class HeadTipView extends LinearLayout {

    private TextView tvTip;

    public HeadTipView(Context context) {
        super(context);
    }

    public HeadTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.head_tip, this, true);
        tvTip = (TextView) view.findViewById(R.id.tv_head_tip);

        // Indices are positions in the HeadTipView styleable array. Missing attributes fall back
        // to resource colours, and the size fallback is 12sp in pixels, e.g. 24px where the scaled
        // density is 2.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadTipView);
            tvTip.setBackgroundColor(a.getColor(0, context.getResources().getColor(R.color.c_ffd900)));
            tvTip.setTextColor(a.getColor(2, context.getResources().getColor(R.color.c_22)));
            tvTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(3,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics())));
            tvTip.setText(a.getString(1));
            a.recycle();
        }

    }

    /**
     * The guard is needed because a view built with only a Context never inflates the layout, so
     * tvTip stays null and this call does nothing.
     */
    public void setTextContent(String content) {
        if (tvTip != null) {
            tvTip.setText(content);
        }

    }

}
