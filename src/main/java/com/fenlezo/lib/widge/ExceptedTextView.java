/*
 * Vertical layout holding one TextView whose text is cut to a set number of lines, with an arrow
 * below that toggles between the cut height and the full height. setText hooks a one-shot layout
 * listener before it sets the text. Once the text is laid out, the listener counts its lines and
 * adds or removes the arrow and the layout-wide click handler. A click animates the text view's
 * height over 500 ms and flips the collapsed flag only when the animation ends. Color, size and
 * line limit come from the ExceptedTextView XML attributes.
 */
package com.fenlezo.lib.widge;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlezo.lib.R;

public class ExceptedTextView extends LinearLayout {
    private TextView showTextView;
    private ImageView collapseImageView;

    private int textColor;

    /**
     * Text size in pixels; it defaults to 14sp converted with the display metrics.
     */
    private int textSize;

    /**
     * Height of the text view as read at the layout pass that follows setText.
     */
    private int textViewHeight;

    /**
     * True means the text is cut to trimLines lines; it is read at layout time and flipped at the
     * end of each click animation.
     */
    private boolean collapsed = true;

    private String expandedText;

    private String collapsedText;

    /**
     * Line limit from trimLines; 0, the default, or any value not below the line count shows the
     * whole text with no arrow.
     */
    private int trimLines;

    public ExceptedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public ExceptedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context, attrs);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExceptedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        showTextView = new TextView(context);
        setOrientation(VERTICAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExceptedTextView);
        textColor = typedArray.getColor(R.styleable.ExceptedTextView_textColor, Color.GRAY);
        textSize = typedArray.getDimensionPixelSize(R.styleable.ExceptedTextView_textSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                        context.getResources().getDisplayMetrics()));
        trimLines = typedArray.getInt(R.styleable.ExceptedTextView_trimLines, 0);
        typedArray.recycle();

        // The size is already in pixels, so it is applied in PX units to avoid scaling it a second
        // time.
        showTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        showTextView.setTextColor(textColor);
        addView(showTextView);
    }

    public void setText(CharSequence text) {
        // The listener goes in before the text so that it sees the layout of the new text; each
        // call adds one, and each removes itself after its first run.
        globalLayout();
        showTextView.setText(text);
    }

    private void globalLayout() {
        showTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textViewHeight = showTextView.getHeight();
                ViewTreeObserver obs = showTextView.getViewTreeObserver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeOnGlobalLayoutListener(this);
                } else {
                    obs.removeGlobalOnLayoutListener(this);
                }
                // No layout yet counts as zero lines, which takes the else branch below.
                int lineCount = showTextView.getLayout() != null ? showTextView.getLayout().getLineCount() : 0;
                // Example: trimLines 3 with 5 laid-out lines cuts the view to 3 line heights and
                // shows the arrow; with 3 lines the whole text shows and any arrow is removed.
                if (trimLines > 0 && trimLines < lineCount) {
                    // When not collapsed, the height is left as laid out, so the full text shows.
                    if (collapsed) {
                        showTextView.setHeight(showTextView.getLineHeight() * trimLines);
                    }

                    // The arrow is made once and kept across later setText calls while the text
                    // still overflows.
                    if (collapseImageView == null) {
                        collapseImageView = new ImageView(getContext());
                        LayoutParams imageViewParams =
                                new LayoutParams(LayoutParams.MATCH_PARENT,
                                        LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                        collapseImageView.setLayoutParams(imageViewParams);
                        // These padding values are pixels, not dp.
                        collapseImageView.setPadding(0, 20, 0, 0);
                        collapseImageView.setImageResource(R.drawable.ic_detail_arrow_down);
                        // The click listener goes on the whole layout, so a tap anywhere in it
                        // toggles.
                        setOnClickListener(collapseListener);
                        addView(collapseImageView);
                    }

                } else {
                    if (collapseImageView != null) {
                        removeView(collapseImageView);
                        // Dropping the listener stops a tap from animating text that needs no
                        // trimming.
                        setOnClickListener(null);
                        collapseImageView = null;
                    }
                }
            }
        });
    }

    /**
     * Takes effect at the next layout pass after setText; it does not resize the view by itself.
     */
    public void setCollapsed(boolean bol) {
        collapsed = bol;
    }

    private OnClickListener collapseListener = new OnClickListener() {

        @Override
        public void onClick(final View v) {
            // The view stays disabled until the animation ends, so a second tap cannot start an
            // animation from a half-way height.
            v.setEnabled(false);
            int totalHeight = showTextView.getLineHeight() * showTextView.getLineCount();
            final int height = showTextView.getHeight();
            // Example with 40px lines, 5 lines and trimLines 2: collapsed at 80px gives diff
            // 200-80 = 120 and grows to 200px; expanded at 200px gives diff 80-200 = -120 and
            // shrinks back.
            final int diff = collapsed ? totalHeight - height : showTextView.getLineHeight()
                    * trimLines - height;
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime,
                                                   Transformation t) {
                    // interpolatedTime runs from 0 to 1, so the height moves from its start value
                    // to start plus diff.
                    showTextView.setHeight((int) (height + diff * interpolatedTime));
                }
            };
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    v.setEnabled(true);
                    // The flag flips only here, so diff above is always computed from the state
                    // before the click.
                    collapsed = !collapsed;
                    collapseImageView.setImageResource(collapsed ? R.drawable.ic_detail_arrow_down
                            : R.drawable.ic_detail_arrow_up);
                }
            });
            showTextView.startAnimation(animation);
        }
    };
}
