/*
 * Accumulates text and images in one SpannableStringBuilder. Each append records where its piece
 * starts in lastStart, and the with* methods span from there to the current end, so they must
 * follow the append they style. build returns the builder itself.
 */
package com.dx168.efsmobile.utils.richtext;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: each with* call styles the piece appended last.
 */
public class SpannableText {

    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int lastStart;

    public SpannableText(Context context) {
        this.context = context;
    }

    public SpannableText appendString(CharSequence text) {
        lastStart = builder.length();
        // Null appends nothing, so a following with* call finds an empty piece and adds no span.
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpannableText appendImage(int drawableRes) {
        lastStart = builder.length();
        // A space is the placeholder character the ImageSpan draws over.
        builder.append(" ");
        builder.setSpan(new ImageSpan(context, drawableRes, ImageSpan.ALIGN_BASELINE), lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableText withColor(@ColorRes int colorRes) {
        return span(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)));
    }

    public SpannableText withBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    /**
     * Size in dp.
     */
    public SpannableText withSize(int sizeDp) {
        return span(new AbsoluteSizeSpan(sizeDp, true));
    }

    public CharSequence build() {
        return builder;
    }

    private SpannableText span(Object span) {
        // Example: after appendString("Price ") and appendString("12.5"), lastStart is 6 and the
        // span covers 6 to 10.
        if (builder.length() > lastStart) {
            builder.setSpan(span, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
