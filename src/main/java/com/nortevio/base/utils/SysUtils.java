/*
 * Reads orientation, screen size, density and status-bar height from a Context, converts between
 * dp and px, and sets an activity window's alpha. getStatusBarHeight reads the height through
 * reflection on an internal dimension resource. If that lookup fails or gives a size of zero or
 * less, it falls back to 25dp run through dp2px. getStatusBarDpHeight converts that pixel value
 * back with px2dp, so both carry the same fallback.
 */
package com.nortevio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.WindowManager;

/**
 *  系统相关的工具类
 */
public class SysUtils {

    // 是否竖屏,返回true是竖屏，否则是横屏
    public static boolean isPort(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Index 0 is the width and index 1 the height, in pixels. If the window service is null, both
     * stay 0.
     */
    public static int[] getDisplay(Context context) {
        int displays[] = new int[2];
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        if(wm != null){
            // getSize gives the application display area, which can be smaller than the physical
            // screen.
            wm.getDefaultDisplay().getSize(size);
        }

        displays[0] = size.x;
        displays[1] = size.y;

        return displays;
    }

    public static int getWidth(Context context) {
        return getDisplay(context)[0];
    }

    public static int getHeight(Context context) {
        return getDisplay(context)[1];
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }


    public static float dp2px(Context context, float dp) {
        // Adding 0.5 rounds when the caller casts to int. Example: density 2.75 and 25dp give
        // 68.75 + 0.5 = 69.25, and (int) gives 69. The returned float still includes the 0.5.
        return getDensity(context) * dp + 0.5f;
    }

    public static float px2dp(Context context, float pxValue) {
        // Same rounding offset: 69px at density 2.75 gives about 25.09 + 0.5, and (int) gives 25.
        return pxValue / getDensity(context) + 0.5f;
    }

    /**
     * get the height of statusbar
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        try {
            // Reflection reads the resource id of status_bar_height, then resolves it to pixels.
            // Any failure along the way lands in the catch and uses the 25dp fallback.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            if (context.getResources().getDimensionPixelSize(height) <= 0) return (int) SysUtils.dp2px(context, 25);
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
            statusHeight = (int) SysUtils.dp2px(context, 25);
        }

        return statusHeight;
    }

    /**
     * get the height of statusbar in dp
     */
    public static int getStatusBarDpHeight(Context context) {
        return (int) SysUtils.px2dp(context, getStatusBarHeight(context));
    }

    /**
     * set activity window alpha
     */
    public static void setWindowsAlpha(Activity activity, float bgAlpha) {
        // A null activity is ignored. The alpha applies to the whole window, for example 0.5f dims
        // it by half.
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

}
