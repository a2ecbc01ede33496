package com.bellerio.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: each append adds a piece with its own size (sp), colour
 * ("#RRGGBB" or "#AARRGGBB") and weight. A null piece adds nothing.
 */
public class SpanTextBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private SpanTextBuilder add(CharSequence text, int sizeSp, String color, boolean bold, boolean italic) {
        // An empty piece adds nothing either, so no span is ever set over zero length.
        if (text == null || text.length() == 0) {
            return this;
        }
        // start and end bracket only this piece, so its spans never reach earlier text.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // A size of 0 or less leaves the view's own text size.
        if (sizeSp > 0) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this piece's style.
            builder.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (color != null && !color.isEmpty()) {
            try {
                // Color.parseColor also accepts colour names such as "red". Unknown text throws
                // IllegalArgumentException.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException ignored) {
                // a colour that does not parse leaves the piece in the view's colour
            }
        }
        if (bold || italic) {
            // Both flags together give a single BOLD_ITALIC span rather than two spans.
            int style = bold && italic ? Typeface.BOLD_ITALIC : (bold ? Typeface.BOLD : Typeface.ITALIC);
            builder.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** Plain text in the view's own style. */
    public SpanTextBuilder append(CharSequence text) {
        return add(text, 0, null, false, false);
    }

    public SpanTextBuilder append(CharSequence text, int sizeSp) {
        return add(text, sizeSp, null, false, false);
    }

    public SpanTextBuilder append(CharSequence text, int sizeSp, String color) {
        return add(text, sizeSp, color, false, false);
    }

    public SpanTextBuilder appendSized(CharSequence text, int sizeSp) {
        return add(text, sizeSp, null, false, false);
    }

    public SpanTextBuilder appendWithColor(CharSequence text, String color) {
        return add(text, 0, color, false, false);
    }

    public SpanTextBuilder appendColored(CharSequence text, String color) {
        return add(text, 0, color, false, false);
    }

    public SpanTextBuilder appendColor(CharSequence text, int sizeSp, String color) {
        return add(text, sizeSp, color, false, false);
    }

    public SpanTextBuilder appendColored(CharSequence text, int sizeSp, String color, boolean bold, boolean italic) {
        return add(text, sizeSp, color, bold, italic);
    }

    public SpanTextBuilder appendStyled(CharSequence text, int sizeSp, String color, boolean bold, boolean italic) {
        return add(text, sizeSp, color, bold, italic);
    }

    /** Starts (or continues) with plain text; style() then adds a styled piece after it. */
    public SpanTextBuilder text(CharSequence text) {
        // Same as append(text).
        return append(text);
    }

    public SpanTextBuilder style(CharSequence text, int sizeSp, String color, boolean bold, boolean italic) {
        return add(text, sizeSp, color, bold, italic);
    }

    public SpannableStringBuilder build() {
        // This returns the live builder, not a copy. Anything appended afterwards changes text
        // already handed out.
        return builder;
    }
}
