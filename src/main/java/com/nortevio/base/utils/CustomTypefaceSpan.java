/*
 * Span that applies a given Typeface to text for both measurement and drawing, and simulates bold
 * or italic when the paint's previous style asked for one the new font lacks.
 */
package com.nortevio.base.utils;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomTypefaceSpan extends MetricAffectingSpan {

    private Typeface typeface;

    /**
     * @param typeface the font family for this typeface
     */
    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint p) {
        apply(p, typeface);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        apply(tp, typeface);
    }

    private static void apply(TextPaint paint, Typeface tf) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Style bits the old paint had but the new font lacks; e.g. an old BOLD_ITALIC paint with
        // a NORMAL font gives BOLD and ITALIC, so fake bold and a -0.25 skew are both set.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }
}
