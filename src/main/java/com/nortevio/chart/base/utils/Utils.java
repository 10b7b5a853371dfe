/*
 * Static helpers for dp conversion, text measurement and counting decimal digits. init stores a
 * context's display metrics; until then, dp conversion uses the system metrics.
 */
package com.nortevio.chart.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public abstract class Utils {

    private static DisplayMetrics mMetrics;

    public static void init(Context context) {
        mMetrics = context.getResources().getDisplayMetrics();
    }

    public static float convertDpToPixel(float dp) {
        // The system metrics fallback lets this work before init is called.
        DisplayMetrics metrics = mMetrics != null ? mMetrics : Resources.getSystem().getDisplayMetrics();
        return dp * metrics.density;
    }

    public static int calcTextWidth(Paint paint, String demoText) {
        // The measured width is cut toward zero.
        return (int) paint.measureText(demoText);
    }

    public static int calcTextHeight(Paint paint, String demoText) {
        Rect r = new Rect();
        paint.getTextBounds(demoText, 0, demoText.length(), r);
        // Uses the bounds of the actual glyphs, so the result depends on the sample text.
        return r.height();
    }

    /**
     * Decimal digits needed to tell values apart within the given range, e.g. 0.05 gives 3.
     */
    public static int getDecimals(float number) {
        // log10 is undefined for zero, NaN and infinity, so these give 0.
        if (Float.isNaN(number) || Float.isInfinite(number) || number == 0) return 0;
        // i is the power of ten at or below |number|. For example, 5 gives i = 1 and returns 0 + 2
        // = 2, while 250 gives i = 100 and returns -2 + 2 = 0.
        double i = Math.pow(10, Math.floor(Math.log10(Math.abs(number))));
        return (int) Math.ceil(-Math.log10(i)) + 2;
    }
}
