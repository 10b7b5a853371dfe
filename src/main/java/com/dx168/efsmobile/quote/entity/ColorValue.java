/*
 * Holds color resource ids for quote cells, and maps the sign of a price change to a resolved
 * color int; the UNSELECT ids match the plain ones except for the background.
 */
package com.dx168.efsmobile.quote.entity;

import android.support.v4.content.ContextCompat;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;

public class ColorValue {
    public static final int COLOR_EQUAL = R.color.quote_equal_bg;
    public static final int COLOR_FALL = R.color.quote_fall_bg;
    public static final int COLOR_RISE = R.color.quote_rise_bg;
    public static final int COLOR_NAME = R.color.black_333333;
    public static final int COLOR_BG = R.color.quote_dark_black;

    public static final int COLOR_EQUAL_UNSELECT = R.color.quote_equal_bg;
    public static final int COLOR_FALL_UNSELECT = R.color.quote_fall_bg;
    public static final int COLOR_RISE_UNSELECT = R.color.quote_rise_bg;
    public static final int COLOR_NAME_UNSELECT = R.color.black_333333;
    public static final int COLOR_BG_UNSELECT = R.color.common_black_back;

    /**
     * Only the sign matters. For example, 0.5 picks the red resource and -0.5 the green one.
     * Exactly 0, or NaN (which fails both comparisons), keeps the default resource. The id is then
     * resolved against the application context.
     */
    public static int getUpdownColor(double updownVal) {
        int resId = R.color.common_quote_default;
        if (updownVal > 0) {
            resId = R.color.common_quote_red;
        } else if (updownVal < 0) {
            resId = R.color.common_quote_green;
        }
        return ContextCompat.getColor(DxApplication.getApplication(), resId);
    }
}
