/*
 * A tip strip whose XML form inflates its layout and sets the description from an attribute, and
 * which can fill its description area from an instruction list.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.InstructionListResult;
import com.fenlezo.siye.utils.SystemUtils;

public class BottomTipsView extends LinearLayout {
    private Context context;
    private LinearLayout ll_tips_desc;

    /**
     * This constructor inflates nothing, so ll_tips_desc stays null and setTipDesc has no effect.
     */
    public BottomTipsView(Context context) {
        super(context);
        this.context = context;
    }

    public BottomTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_tip, this, true);
        ll_tips_desc = (LinearLayout) findViewById(R.id.ll_tips_desc);
        final TextView tipDescView = (TextView) findViewById(R.id.tv_tip_desc);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomTipsView);
            // Index 0 is the first attribute in the BottomTipsView styleable; if it is not set,
            // getString yields null.
            CharSequence desc = a.getString(0);
            tipDescView.setText(desc);
            a.recycle();
        }
    }

    public void setTipDesc(InstructionListResult descList) {
        // The check covers views built with the one-argument constructor, which have no
        // description container.
        if (ll_tips_desc != null) {
            SystemUtils.fillDescriptionViews(context, ll_tips_desc, descList);
        }
    }
}
