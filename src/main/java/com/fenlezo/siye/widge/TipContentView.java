/*
 * Shows a list of strings as a vertical stack, one gray text line for each item.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Lists tip lines one below the other.
 */
public class TipContentView extends LinearLayout {

    public TipContentView(Context context) {
        this(context, null);
    }

    public TipContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the lines shown with the given ones.
     */
    public void setTipsContent(List<String> contents) {
        // Old lines are removed first, so each call replaces the lines instead of adding to them;
        // a null list leaves the view empty.
        removeAllViews();
        if (contents == null) {
            return;
        }
        for (String content : contents) {
            TextView line = new TextView(getContext());
            line.setText(content);
            line.setTextColor(Color.parseColor("#666666"));
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Each line spans the full width and is as tall as its own wrapped text.
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
