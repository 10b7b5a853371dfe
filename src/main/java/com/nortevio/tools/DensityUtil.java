/*
 * Converts dp values to pixels and reads screen sizes from the display metrics of the given
 * Resources or Context.
 */
package com.nortevio.tools;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

public class DensityUtil {

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, which Math.round makes 28.
     */
    public static int convertDpToPx(Context context, int dp) {
        return Math.round(dp2px(context.getResources(), dp));
    }

    public static int convertDpToPx(View view, int dp) {
        return convertDpToPx(view.getContext(), dp);
    }

    /**
     * With COMPLEX_UNIT_DIP the result is dp times the metrics' density, left unrounded.
     */
    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static int getScreenWidth(Resources resources) {
        return resources.getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Resources resources) {
        return resources.getDisplayMetrics().heightPixels;
    }

    /**
     * Full display height minus the height apps may use, i.e. the height of the navigation bar;
     * 0 when there is none.
     */
    public static int getVirtualBarHeight(Context context) {
        // A missing window service gives 0 rather than an exception.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        // getRealMetrics fills the full physical size and getMetrics the area apps may draw in;
        // the clamp keeps the difference from going negative.
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(real);
        wm.getDefaultDisplay().getMetrics(usable);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }
}
