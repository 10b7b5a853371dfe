package com.dx168.efsmobile.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.tools.UiUtil;

/**
 * Android 软键盘高度兼容处理（解决 SOFT_INPUT_ADJUST_RESIZE 属性无效）
 */
public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    private View childOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private Activity activity;

    public static AndroidBug5497Workaround assistActivity (Activity activity) {
        return new AndroidBug5497Workaround(activity);
    }

    /**
     * The content view must already be set, since child 0 of android.R.id.content is used. The
     * listener is never removed and runs on every global layout.
     */
    private AndroidBug5497Workaround(Activity activity) {
        this.activity = activity;
        FrameLayout content = (FrameLayout)activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> possiblyResizeChildOfContent());
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Resizes only on a real change. requestLayout causes another global layout pass, which
        // would otherwise loop.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            // After we change the layout params, we can ask for a new layout
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // Visible frame height, plus the status bar in full screen. For example, top 0 and bottom
        // 1200 with a 60 px status bar gives 1260.
        return (r.bottom - r.top)
                + (UiUtil.isActivityFullScreen(activity) ? SysUtils.getStatusBarHeight(activity) : 0);
    }
}
