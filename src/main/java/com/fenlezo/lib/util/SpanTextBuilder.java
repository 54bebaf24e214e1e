/*
 * Collects text into one SpannableStringBuilder. Every styled append goes through appendStyled,
 * which spans exactly the range it just added. The clickable flag, set by click appends, tells
 * into whether the TextView needs a link movement method. The other factory and append names only
 * delegate to these few methods. Each append returns this so calls chain, and into should come
 * after the last piece.
 */
package com.fenlezo.lib.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Builds styled text piece by piece (colour in ARGB, size in px, click listeners) and sets it on a
 * TextView. Each factory call returns a new, empty builder.
 */
public class SpanTextBuilder {

    private static final String SEPARATOR = " | ";

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Set by any click append and never cleared; without the link movement method set in into,
     * ClickableSpans are drawn but taps on them do nothing.
     */
    private boolean clickable;

    public static SpanTextBuilder create() {
        return new SpanTextBuilder();
    }

    public static SpanTextBuilder getInstance() {
        return new SpanTextBuilder();
    }

    public static SpanTextBuilder obtain() {
        return new SpanTextBuilder();
    }

    public SpanTextBuilder text(CharSequence text) {
        return append(text);
    }

    public SpanTextBuilder append(CharSequence text) {
        // Null text is skipped, so optional pieces can be passed without a check.
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    public SpanTextBuilder append(CharSequence text, int color) {
        return appendStyled(text, new ForegroundColorSpan(color));
    }

    public SpanTextBuilder append(CharSequence text, int sizePx, int color) {
        return appendStyled(text, new AbsoluteSizeSpan(sizePx), new ForegroundColorSpan(color));
    }

    /**
     * Coloured text that calls listener when tapped; the TextView gets a link movement method in
     * into/applyTo.
     */
    public SpanTextBuilder append(CharSequence text, final int color, final View.OnClickListener listener) {
        clickable = true;
        return appendStyled(text, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            // Sets the colour and turns off the underline, since a ClickableSpan otherwise draws
            // in the link colour and underlined.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        });
    }

    public SpanTextBuilder appendClickable(CharSequence text, int color, View.OnClickListener listener) {
        return append(text, color, listener);
    }

    public SpanTextBuilder appendColor(CharSequence text, int color) {
        return append(text, color);
    }

    public SpanTextBuilder appendColored(CharSequence text, int color) {
        return append(text, color);
    }

    public SpanTextBuilder appendSized(CharSequence text, int sizePx) {
        return appendStyled(text, new AbsoluteSizeSpan(sizePx));
    }

    public SpanTextBuilder appendSized(CharSequence text, int sizePx, int color) {
        return append(text, sizePx, color);
    }

    /**
     * Puts " | " between two pieces, e.g. age | height | city.
     */
    public SpanTextBuilder appendDivider() {
        return append(SEPARATOR);
    }

    public SpanTextBuilder appendSeparator() {
        return append(SEPARATOR);
    }

    public void into(TextView textView) {
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(builder);
    }

    public void applyTo(TextView textView) {
        into(textView);
    }

    private SpanTextBuilder appendStyled(CharSequence text, Object... spans) {
        if (text == null) return this;
        // start is read before the append, and SPAN_EXCLUSIVE_EXCLUSIVE keeps later text out of
        // the span, so each span covers only this piece: with the builder holding "25" and text "
        // | 170cm", the spans cover indices 2 to 10.
        int start = builder.length();
        builder.append(text);
        for (Object span : spans) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
