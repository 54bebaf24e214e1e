/*
 * Title bar that inflates layout_head into itself, shows its back arrow at once and lets callers
 * set or fetch the title text.
 */
package com.fenlezo.lib.widge;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlezo.lib.R;

public class HeadLayout extends FrameLayout {
    private TextView tvTitle;
    private ImageView ivBack;


    public HeadLayout(@NonNull Context context) {
        this(context, null);
    }

    public HeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the returned view is this layout, so the lookups below search the
        // inflated bar.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_head, this, true);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        setBack();
    }

    private void setBack() {
        ivBack.setVisibility(View.VISIBLE);
        // The host context must be an Activity: the click casts it and finishes that activity, and
        // any other context throws ClassCastException.
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(int res) {
        // findViewById returns null when layout_head has no tv_title, so both setters do nothing
        // in that case.
        if (tvTitle != null) {
            tvTitle.setText(res);
        }
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
