/*
 * Null-tolerant wrappers around View, Window, Activity, PopupWindow and TabLayout calls. Each one
 * returns quietly, or gives a neutral boolean, when its target is null, so callers can pass views
 * that may be absent. A few add their own rules: setVisibility and setRequestedOrientation skip
 * calls that would not change state, resource id 0 in the image and drawable helpers clears
 * instead of loading, and switchVisibility toggles only between VISIBLE and GONE.
 */
package com.nortevio.base.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class ViewUtils {


    /**
     * A null view counts as not visible.
     */
    public static boolean isVisible(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    public static void setVisibility(View v, int visibility) {
        if (null == v) {
            return;
        }
        // Skips the call when the view is already in the requested state.
        if (v.getVisibility() == visibility) {
            return;
        }
        v.setVisibility(visibility);
    }

    public static void performClick(View v) {
        if (v == null) return;
        v.performClick();
    }

    public static void setOnClickListener(View v, View.OnClickListener clickListener) {
        if (v == null) return;
        v.setOnClickListener(clickListener);
    }

    public static void addOnItemTouchListener(RecyclerView r, RecyclerView.OnItemTouchListener onItemTouchListener) {
        if (r == null) return;
        r.addOnItemTouchListener(onItemTouchListener);
    }

    public static void setAlpha(View v, float alpha) {
        if (v == null) return;
        v.setAlpha(alpha);
    }

    public static void setImageResource(ImageView v, int resId) {
        if (v == null) return;
        // Resource id 0 is never valid, so it clears the image instead of looking up a resource.
        if (resId == 0) {
            v.setImageBitmap(null);
            return;
        }
        v.setImageResource(resId);
    }

    public static void setBackground(View v, Drawable drawable) {
        if (v == null) return;
        v.setBackground(drawable);
    }

    public static void setBackgroundResource(View v, int resourceId) {
        if (v == null) return;
        // Id 0 clears the background. Resources.getDrawable(int) resolves the drawable without a
        // theme.
        Drawable drawable = resourceId == 0 ? null :  v.getResources().getDrawable(resourceId);
        v.setBackground(drawable);
    }

    public static void setSelected(View v, boolean isSelected) {
        if (v == null) return;
        v.setSelected(isSelected);
    }

    public static void switchSelected(View v) {
        if (v == null) return;
        v.setSelected(!v.isSelected());
    }

    /**
     * A null params is ignored, leaving the current layout params unchanged.
     */
    public static void setLayoutParams(View v, ViewGroup.LayoutParams params) {
        if (null == v) return;
        if (null == params) return;
        v.setLayoutParams(params);
    }

    /**
     * A null view counts as gone, while isVisible reports it as not visible. An INVISIBLE view is
     * neither visible nor gone.
     */
    public static boolean isGone(View v) {
        if (v == null) return true;
        return View.GONE == v.getVisibility();
    }

    public static boolean isSelected(View v) {
        return v != null && v.isSelected();
    }

    public static void setFullScreenFlags(Activity activity) {
        if (activity == null) return;
        // FLAG_FULLSCREEN hides the status bar for this window.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideSystemUI(Window window) {
        if (window == null) return;
        // The LAYOUT_* flags lay content out as if the bars were already hidden, so it does not
        // jump. IMMERSIVE with HIDE_NAVIGATION keeps the navigation bar hidden until the user
        // swipes from the edge.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * 隐藏虚拟按键、导航栏
     */
    public static void disappearNavigationBar(Window window) {
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        // This overwrites the whole systemUiVisibility value of the params, so any other flag kept
        // there is dropped.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
    }


    public static void setRequestedOrientation(Activity activity, int screenOrientation) {
        if ( activity == null) return;
        // The orientation is requested only when it differs from the current request.
        if (activity.getRequestedOrientation() != screenOrientation)
            activity.setRequestedOrientation(screenOrientation);
    }

    public static void setBackgroundDrawableResId(View view, @DrawableRes int resId) {
        if (view == null) return;
        // View.setBackgroundResource(0) removes the background.
        view.setBackgroundResource(resId);
    }

    public static void setBackgroundColorResId(View v, @ColorRes int colorId) {
        if (v == null) return;
        // Turns the color resource into an ARGB int before applying it.
        v.setBackgroundColor(v.getContext().getResources().getColor(colorId));
    }
    public static void setBackgroundColor(View v, int color) {
        if (v == null) return;
        v.setBackgroundColor(color);
    }

    public static void switchVisibility(View v) {
        if (v == null) return;
        if (ViewUtils.isVisible(v)) {
            // An INVISIBLE view matches neither branch and is left as it is.
            setVisibility(v, View.GONE);
        } else if (ViewUtils.isGone(v)) {
            setVisibility(v, View.VISIBLE);
        }
    }

    public static void popDismiss(PopupWindow pw) {
        if (pw == null) return;
        pw.dismiss();
    }

    public static void startAnimation(View v, Animation animation) {
        if (v == null) return;
        v.startAnimation(animation);
    }

    public static void stopAnimation(View v) {
        if (v == null) return;
        v.clearAnimation();
    }
    public static void setSelectedTabIndicatorColor(TabLayout tl, @ColorRes int colorId) {
        if (tl == null) return;
        // Turns the color resource into an ARGB int for the selected-tab indicator.
        tl.setSelectedTabIndicatorColor(tl.getContext().getResources().getColor(colorId));
    }
    public static void setTabTextColors(TabLayout tl, @ColorRes int nresId, @ColorRes int sresId) {
        if (tl == null) return;
        // The first color is for normal tabs and the second for the selected tab.
        tl.setTabTextColors(tl.getResources().getColor(nresId), tl.getResources().getColor(sresId));
    }


    public static void setActivated(View v, boolean o) {
        if (v == null) return;
        v.setActivated(o);
    }
}
