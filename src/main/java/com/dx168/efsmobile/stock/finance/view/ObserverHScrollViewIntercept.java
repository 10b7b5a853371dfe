/*
 * A LinearLayout that claims every touch stream for itself. Its children never see touches, and
 * all handling falls to this view's own onTouchEvent.
 */
package com.dx168.efsmobile.stock.finance.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ObserverHScrollViewIntercept extends LinearLayout {

    public ObserverHScrollViewIntercept(Context context) {
        this(context, null);
    }

    public ObserverHScrollViewIntercept(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObserverHScrollViewIntercept(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * 事件拦截, . 子view 会接受不到事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Answers true for every event, ACTION_DOWN included, so no gesture ever starts in a
        // child.
        return true;
    }

}
