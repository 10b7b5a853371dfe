/*
 * Helpers for keyboard and visibility handling: padding an Activity's content view above the soft
 * keyboard, testing whether a view shows inside a ScrollView or NestedScrollView, and detecting
 * full-screen windows.
 */
package com.nortevio.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

/**
 * 处理键盘跟UI的问题
 *
 */
public class UiUtil {

    /**
     * Activity中,解决键盘挡在输入框下面的问题.
     */
    public static void editTextOnKeyboard(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        final View contentView = activity.findViewById(android.R.id.content);

        // Runs on every layout pass; the gap between screen height and the visible frame's bottom
        // is taken as keyboard height, e.g. screen 2000 px and frame bottom 1200 px give 800 px of
        // bottom padding, and 0 once the keyboard closes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            Context context = decorView.getContext();
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            int heightDifference = screenHeight - r.bottom;
            if (heightDifference < 0) heightDifference = 0;
            // Padding is set only when it changes, since setPadding requests another layout and
            // would retrigger this listener.
            if (contentView.getPaddingBottom() != heightDifference) {
                contentView.setPadding(0, 0, 0, heightDifference);
            }
        });
    }


    /**
     * 判断指定View是否在ScrollView可视区域内
     */
    public static boolean isVisibleInScrollView(View view, ScrollView scrollView) {
        Rect viewRect = new Rect();
        // getLocalVisibleRect overwrites the rect with the view's visible part and returns whether
        // any of it is visible, so the result does not depend on the hit rect computed here.
        scrollView.getHitRect(viewRect);
        return view.getLocalVisibleRect(viewRect);
    }

    /**
     * * 判断指定View是否在NestedScrollView可视区域内
     */
    public static boolean isVisibleInScrollView(View view, NestedScrollView scrollView) {
        if (view == null || scrollView == null) {
            return false;
        }
        Rect viewRect = new Rect();
        scrollView.getHitRect(viewRect);
        return view.getLocalVisibleRect(viewRect);
    }


    /**
     * 判断Activity是否是全屏的
     */
    public static boolean isActivityFullScreen(Activity activity) {
        try {
            // 判断是否为沉浸态模式
            if ((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) {
                return true;
            }
            if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                return true;
            }
            if ((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static final String TAG = "UiUtil";
}
