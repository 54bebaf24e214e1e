/*
 * Shows text with a toggle line under it when the text needs more than five lines, and switches
 * between five lines and the full length. setText first sets the view to full length, then uses
 * post to wait for layout so the line count is known. Only after that does it show the toggle and
 * apply the stored state. A tap on the toggle flips collapsed and writes the new value into the
 * caller's SparseBooleanArray at the row position. applyState keeps the line limit and the toggle
 * label in step.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that is cut to a few lines with a "全文" toggle under it when it is longer. The collapsed
 * state of each list position is kept in the array the caller passes, so recycled rows show their
 * own state. A click on the text itself goes to this view's OnClickListener.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 5;

    private final TextView contentView;
    private final TextView toggleView;
    /**
     * The caller owns this array; entries are keyed by list position.
     */
    private SparseBooleanArray collapsedStates;
    private int position;
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#222222"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(Color.parseColor("#249ffd"));
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                if (collapsedStates != null) {
                    collapsedStates.put(position, collapsed);
                }
                applyState();
            }
        });
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text, SparseBooleanArray collapsedStates, int position) {
        this.collapsedStates = collapsedStates;
        this.position = position;
        // A position never toggled starts collapsed, and with no array every call starts
        // collapsed.
        collapsed = collapsedStates == null || collapsedStates.get(position, true);
        toggleView.setVisibility(GONE);
        // The limit is lifted first so that a recycled row that was collapsed does not keep its
        // old limit before the check below.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(text);
        // The check waits because the line count is known only after the new text has been laid
        // out.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (contentView.getLineCount() > MAX_COLLAPSED_LINES) {
                    toggleView.setVisibility(VISIBLE);
                    applyState();
                }
            }
        });
    }

    private void applyState() {
        contentView.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        toggleView.setText(collapsed ? "全文" : "收起");
    }
}
